/*
 * Gives the screen one PaymentHandler and forwards each call to it unchanged, so the binding,
 * adapter and pending request index stay in that one handler across calls.
 */
package payment

import android.content.Intent
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import app.binding.CardDetailsBinding

class PaymentFacade {
    private val handler = PaymentHandler()

    fun pay(activity: FragmentActivity) = handler.startPayment(activity)

    fun getProductAdapter(activity: FragmentActivity) = handler.getProductAdapter(activity)

    /**
     * The host activity must pass its results here so that request code 0 from the payment screen
     * reaches the handler.
     */
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        handler.onActivityResult(activity, requestCode, resultCode, data)
    }

    fun setBinding(binding: CardDetailsBinding) = handler.setBinding(binding)

    fun refreshView() = handler.refreshView()

    fun bindPayMethodGroup(radioPayMethod: RadioGroup) = handler.bindPayMethodGroup(radioPayMethod)
}
