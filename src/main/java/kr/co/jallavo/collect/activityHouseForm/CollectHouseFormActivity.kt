/*
 * Lets the user pick a house form and an elevator option from two radio-group areas driven by
 * RadioPresenter, then returns the presenter's selection to the caller under the "house" extra.
 * setSubmitEnabled, from the HouseFormView contract, switches the submit control on or off. It
 * reads the lateinit binding, so it must not be reached before onCreate has inflated the layout.
 */
package kr.co.jallavo.collect.activityHouseForm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.RadioSettingsBinding
import app.radio.HouseFormView
import app.radio.RadioPresenter

class CollectHouseFormActivity : AppCompatActivity(), HouseFormView {
    /**
     * The presenter is built with this activity as its view before binding exists.
     */
    private val presenter = RadioPresenter(this)

    private lateinit var binding: RadioSettingsBinding

    private fun onCloseClicked(view: View) = finish()
    
    /**
     * setResult must run before finish so the caller receives RESULT_OK and the selection.
     */
    private fun onSubmitClicked(view: View) {
        val result = Intent()
        result.putExtra("house", presenter.getSelection())
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * The title view serves as the submit button, so disabling it also removes clickability and
     * focus.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding.title.isEnabled = enabled
        binding.title.isClickable = enabled
        binding.title.isFocusable = enabled
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RadioSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.image.setOnClickListener(::onCloseClicked)
        binding.title.setOnClickListener(::onSubmitClicked)

        presenter.bindFormGroup(binding.areaHouseForm)
        presenter.bindElevatorGroup(binding.areaElevator)
        presenter.bindGroups(
            binding.areaHouseForm,
            binding.areaElevator
        )
    }
}
