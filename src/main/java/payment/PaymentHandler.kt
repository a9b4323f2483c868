/*
 * Runs checkout for a garbage-bag order on a data-bound card details screen. It fills the view
 * from the repository and from the user and location stored in Hawk, tracks the payment method
 * picked in a radio group, posts the order and then opens the payment screen. setBinding must be
 * called before refreshView, startPayment or any radio change, because each of them reads the
 * lateinit binding. The request index returned by the order call stays in this instance. It is
 * then passed to the result screen, or used to delete the request when payment is cancelled.
 */
package payment

import app.adapter.ProductAdapter
import android.app.Activity
import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.orhanobut.hawk.Hawk
import app.binding.CardDetailsBinding
import app.dialog4.LottieDialogHelper
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.collect.activityPay.PayActivity
import kr.co.jallavo.deepCopy
import kr.co.jallavo.format
import kr.co.jallavo.vellaria.activityResult.RequestResultActivity
import kr.co.jallavo.mapToJson
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.showCustomToast
import app.model.User2
import org.json.JSONArray
import repository.GarbageBagRepository
import retrofit2.Response

class PaymentHandler {

    /**
     * Set through setBinding; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardDetailsBinding
    /**
     * Stays null until an order post succeeds; while it is null, deleteRequest skips the server
     * call.
     */
    private var requestIdx: String? = null
    private var resultData: Map<String, Any>? = null
    private var productAdapter: ProductAdapter? = null

    /**
     * Returns before the loading dialog appears if no method is chosen; once shown, the dialog is
     * dismissed in the onNext or onError callback of submitOrder.
     */
    fun startPayment(activity: FragmentActivity) {
        if (!checkPayMethodSelected(activity)) return
        val loadingDialog = LottieDialogHelper(activity)
        loadingDialog.show()
        submitOrder(activity, loadingDialog)
    }

    /**
     * Builds the adapter once in preview mode from the repository products and then reuses it, so
     * the activity passed on later calls is ignored.
     */
    fun getProductAdapter(activity: FragmentActivity): ProductAdapter {
        if (productAdapter == null) {
            productAdapter = ProductAdapter(activity).apply {
                setPreviewMode(true)
                setItems((GarbageBagRepository.products).deepCopy())
            }
        }
        return productAdapter!!
    }

    /**
     * Handles only request code 0, the code submitOrder uses to start the payment screen. Nothing
     * happens for an OK result with no intent or with an unlisted result value, or for any result
     * code other than OK or cancelled.
     */
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 0) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let { intent ->
                    // 0 and 2 open the result screen, 1 removes the pending request
                    when (intent.getIntExtra("result", -1)) {
                        0, 2 -> {
                            val newIntent = Intent(activity, RequestResultActivity::class.java)
                            newIntent.putExtra("requestIdx", requestIdx)
                            activity.startActivity(newIntent)
                            activity.finish()
                        }
                        1 -> deleteRequest(activity)
                    }
                }
            }
            // A cancelled payment removes the request that submitOrder created.
            Activity.RESULT_CANCELED -> deleteRequest(activity)
        }
    }

    fun setBinding(binding: CardDetailsBinding) {
        this.binding = binding
    }

    /**
     * Needs Hawk entries for user and location; rnAdres, dongname and detailLocation must be
     * present in the location map as strings, or the non-null assertions throw.
     */
    fun refreshView() {
        binding.header = GarbageBagRepository.type
        val user = Hawk.get<User2>("user")
        binding.title = user.name
        // Groups the phone digits for display; for example, 01012345678 becomes 010 - 1234 - 5678.
        binding.subtitle = user.phoneNumber.replace(
            "(01.|[0-9]{3})([0-9]{3,4})([0-9]{4})".toRegex(),
            "$1 - $2 - $3"
        )
        val location = Hawk.get<Map<String, Any>>("location")
        binding.amount = (location["rnAdres"] as String?)!!
        binding.currency = location["lnmAdres"] as? String
        binding.description = (location["dongname"] as String?)!!
        binding.balance = (location["detailLocation"] as String?)!!
        val memo = GarbageBagRepository.memo
        // A null or blank memo shows a fixed placeholder text instead.
        binding.date = if (memo != null && !memo.isBlank()) GarbageBagRepository.memo else "요청사항 없음"
        val productList = GarbageBagRepository.products
        var price = 0
        // Sums price times count over all products; for two items at 1000 each, code is 2000 and
        // summary is 5000. A null product list leaves the total at 0, so summary is 3000.
        productList?.forEach {
            val count = (it["count"] as Number).toInt()
            val unitPrice = (it["price"] as Number).toInt()
            price += unitPrice * count
        }
        binding.code = price.format()
        // fixed extra charge on top of the product total
        binding.summary = (price + 3000).format()
        // The date text shows currency followed by balance when currency is non-blank, and
        // fullAddress otherwise.
        if (!binding.currency.isNullOrBlank()) {
            binding.dateText.text = String.format("%s %s", binding.currency, binding.balance)
        } else {
            binding.dateText.text = String.format("%s", binding.fullAddress)
        }
    }

    fun bindPayMethodGroup(radioPayMethod: RadioGroup) {
        radioPayMethod.setOnCheckedChangeListener { group, checkedId ->
            onPayMethodChecked(group, checkedId)
        }
    }

    /**
     * Builds the order parameters from the Hawk user and location plus repository state; type,
     * paymentType and products must be non-null, or the assertions throw.
     */
    private fun submitOrder(activity: FragmentActivity, loadingDialog: LottieDialogHelper) {
        val user = Hawk.get<User2>("user")
        val location = Hawk.get<Map<String, Any>>("location")
        val params = hashMapOf<String, Any>()
        params["userIdx"] = user.idx
        params["platform"] = "android"
        params["type"] = GarbageBagRepository.type!!
        params["name"] = user.name
        // Uses the same pattern as refreshView, but joins the groups with nothing between them.
        params["phoneNumber"] = user.phoneNumber.replace(
            "(01.|[0-9]{3})([0-9]{3,4})([0-9]{4})".toRegex(),
            "$1$2$3"
        )
        // Prefers the lnmAdres address and falls back to rnAdres when lnmAdres is missing or not a
        // string.
        params["address1"] = (location["lnmAdres"] as? String) ?: location["rnAdres"] as String
        params["address2"] = location["detailLocation"] as String
        params["dongname"] = location["dongname"] as String

        // VCARD is sent as CARD, and the binding keeps CARD afterwards.
        if ("VCARD" == binding.paymentType) binding.paymentType = "CARD"
        params["payMethod"] = binding.paymentType!!
        val products = GarbageBagRepository.products
        params["products"] = toProductsJson(products!!)
        // The memo is sent only when it contains non-whitespace text.
        GarbageBagRepository.memo?.takeIf { !it.isBlank() }?.let {
            params["memo"] = GarbageBagRepository.memo!!
        }
        JallavoApi.post("set_vellaria.php", params)
            .subscribe(object : DisposableObserver<Response<*>>() {
                override fun onComplete() {}
                // On a network error the dialog closes with the connection error message.
                override fun onError(e: Throwable) {
                    loadingDialog.dismiss()
                    e.printStackTrace()
                    Toast.makeText(MyApp.instance(), R.string.server_connection_error, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(response: Response<*>) {
                    loadingDialog.dismiss()
                    if (!response.isSuccessful) {
                        Toast.makeText(MyApp.instance(), R.string.server_connection_error, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val resp = response.body() as Resp<*>
                    // The order counts as accepted only when result is 0 and message is success;
                    // otherwise the server message is shown in a toast.
                    if (resp.result == 0 && "success" == resp.message) {
                        @Suppress("UNCHECKED_CAST")
                        (resp.data as Map<String, Any>?)?.let {
                            // Stores the new request index for onActivityResult and deleteRequest
                            // before launching the payment screen with request code 0.
                            requestIdx = it["idx"] as String
                            resultData = it.toMap()

                            val intent = Intent(activity, PayActivity::class.java).apply {
                                putExtra("requestIdx", requestIdx)
                                putExtra("collectType", "vellaria")
                            }
                            activity.startActivityForResult(intent, 0)
                        }
                    } else {
                        Toast.makeText(activity, resp.message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * A null or blank payment type shows the pay button text in the error style and displays a
     * toast.
     */
    private fun checkPayMethodSelected(activity: FragmentActivity): Boolean {
        if (binding.paymentType.isNullOrBlank()) {
            binding.valueText.setTextColor(ContextCompat.getColor(activity, R.color.rubyRed))
            binding.valueText.setBackgroundResource(R.drawable.pay_button_error)
            showCustomToast(activity, "결제방식을 선택해 주세요.")
            return false
        }
        return true
    }

    /**
     * Converts each product map with mapToJson, keeping the list order.
     */
    private fun toProductsJson(productList: ArrayList<Map<String, Any?>>): JSONArray {
        val products = JSONArray()
        productList.forEach {
            products.put(mapToJson(it))
        }
        return products
    }

    private fun onPayMethodChecked(group: RadioGroup, checkedId: Int) {
        val checkedButton = group.findViewById<RadioButton>(checkedId)
        // The payment type comes from the checked button's tag; a tag that is not a String gives
        // null.
        val selected = checkedButton.tag as? String
        binding.paymentType = selected
        // The text is enabled only for a non-blank type, but the enabled styling is applied either
        // way, which clears any earlier error style.
        binding.valueText.isEnabled = !(selected == null || selected.isBlank())
        binding.valueText.setTextColor(ContextCompat.getColor(group.context, R.color.white))
        binding.valueText.setBackgroundResource(R.drawable.pay_button_enabled)
    }

    /**
     * Asks the server to delete the pending request. Errors are only logged, and an unsuccessful
     * HTTP response only shows a toast. A success toast appears only for result 0 with message
     * success.
     */
    private fun deleteRequest(activity: FragmentActivity) {
        requestIdx?.let {
            val params: MutableMap<String, Any> = HashMap()
            params["idx"] = it
            JallavoApi.post("delete_requestgarbagebag.php", params)
                .subscribe(object : DisposableObserver<Response<*>>() {
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(response: Response<*>) {
                        if (!response.isSuccessful) {
                            Toast.makeText(MyApp.instance(), R.string.server_connection_error, Toast.LENGTH_SHORT).show()
                        } else {
                            val resp = response.body() as Resp<*>
                            if (resp.result == 0 && "success" == resp.message) {
                                Toast.makeText(activity, "결제를 취소하셨습니다.", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })
        }
    }
}
