/*
 * Payment confirmation screen. onCreate hands the binding to a PaymentFacade, which refreshes the
 * view, supplies the product list adapter and binds the pay-method radio group. The close icon
 * finishes the screen and the value text calls pay. Results of activities started in the meantime
 * go to the facade before the superclass sees them.
 */
package kr.co.jallavo.vellaria.activityConfirm

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CardDetailsBinding
import payment.PaymentFacade

class ConfirmVellaRiaActivity : AppCompatActivity() {

    private val bagHelper = PaymentFacade()
    private lateinit var binding : CardDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setBinding comes before every other facade call in onCreate.
        bagHelper.setBinding(binding)
        bagHelper.refreshView()
        binding.iconImage.setOnClickListener { onCloseClick(this, it) }
        binding.valueText.setOnClickListener { onConfirmClick(this, it) }
        with(binding.itemList) {
            layoutManager = LinearLayoutManager(context)
            adapter = bagHelper.getProductAdapter(this@ConfirmVellaRiaActivity)
        }
        bagHelper.bindPayMethodGroup(binding.radioPayMethod)
    }

    private fun onCloseClick(activity: ConfirmVellaRiaActivity, view: View) {
        activity.finish()
    }

    private fun onConfirmClick(activity: ConfirmVellaRiaActivity, view: View) {
        activity.bagHelper.pay(activity)
        // Re-enable the clicked view after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            view.isEnabled = true
        }, 250)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The facade sees each result first, with the request code, result code and data passed on
        // unchanged.
        bagHelper.onActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
