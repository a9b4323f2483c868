/*
 * Runs the confirm-and-pay step of a collection request, handing its layout to a
 * CollectRequestController. onCreate attaches the binding and fills the form first, then wires the
 * back icon, the pay button, both lists and the pay method radio group. Results from screens
 * started here go back to the controller with their result code, and each resume asks it to check
 * pay pass.
 */
package kr.co.jallavo.collect.activityConfirm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractTransactionBinding
import app.collect.request.CollectRequestController
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

/**
 * Confirmation and payment screen. CollectRequestController owns the data, the adapters and the
 * payment request.
 */
class ConfirmActivity : AppCompatActivity() {
    private val confirmHelper = CollectRequestController()

    private lateinit var binding: AbstractTransactionBinding

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Unlike CollectActivity, this passes the resultCode to the controller along with the
        // request code and intent.
        confirmHelper.handleActivityResult(
            this,
            requestCode,
            resultCode,
            intent
        )
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AbstractTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // attachBinding comes before fillForm, and both come before the adapters are built, so the
        // controller has the views before its other calls here.
        confirmHelper.attachBinding(binding)
        confirmHelper.fillForm()

        binding.iconView.setOnClickListener {onBackClick(it)}

        binding.btnPay.setOnClickListenerPreventDoubleClick {
                confirmHelper.submit(this@ConfirmActivity)
        }

        binding.itemList.layoutManager = LinearLayoutManager(binding.itemList.context)
        // The item list scrolls vertically and the option list horizontally. The controller builds
        // both adapters from this activity.
        binding.itemList.adapter = confirmHelper.getProductAdapter(this)

        binding.optionList.layoutManager = LinearLayoutManager(binding.optionList.context,
            androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        binding.optionList.adapter = confirmHelper.getPhotoAdapter(this)

        confirmHelper.setupPayMethodListener(binding.radioPayMethod)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onCreate and each return
        // from a screen started here.
        confirmHelper.checkPayPass(this)
    }
}
