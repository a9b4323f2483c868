/*
 * Fetches one request's details by posting its index to get_vellaria.php, then writes the returned
 * fields into a held binding and a cached product adapter. setBinding must run before a successful
 * response arrives, and getProductAdapter before it for the items to show. A server rejection or
 * transport failure reaches the ResultCallback as a message. A successful response never calls the
 * listener; it schedules dismissal of the shared loading indicator instead.
 */
package app.vellaria

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.adapter.ProductAdapter
import app.binding.ActivityRequestResultBinding2
import app.listener.ResultCallback
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.format
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.showCustomToast
import repository.GarbageBagRepository
import retrofit2.Response

class VellaRiaLoader {

    private var productAdapter: ProductAdapter? = null
    /**
     * Reading this in onNext before setBinding throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRequestResultBinding2

    /**
     * Builds the adapter once and caches it; later calls return that same adapter even when passed a
     * different activity.
     */
    fun getProductAdapter(activity: FragmentActivity) = productAdapter ?: ProductAdapter(activity).also {
        it.setBaseFont(true)
        productAdapter = it
    }

    fun setBinding(binding: ActivityRequestResultBinding2) {
        this.binding = binding
    }

    fun fetchVellaRia(requestIdx: String, activity: FragmentActivity, listener: ResultCallback) {
        val body = hashMapOf<String, Any>(
            "requestIdx" to requestIdx
        )

        JallavoApi.post("get_vellaria.php", body)
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                    // A non-2xx status maps to the generic connection error without reading the
                    // body.
                    if (!response.isSuccessful) {
                        listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                        return
                    }

                    // A successful response with no body throws here.
                    val body = response.body()!!
                    // Both result 0 and the exact message "success" are needed; any other pair
                    // sends body.message to the listener.
                    if (body.result == 0 && "success" == body.message) {
                        // With no data, every binding update is skipped but the loading dismissal
                        // is still scheduled.
                        val data = body.data as Map<String, Any?>?
                        if (data != null) {
                            // Each `as String` cast throws if its key is absent or holds another
                            // type, so the server must send every one of these fields.
                            binding.setType(data["type"] as String)
                            // Items reach the adapter only if getProductAdapter ran first; otherwise
                            // they are dropped.
                            productAdapter?.setItems(data["productItem"] as ArrayList<MutableMap<String, Any?>>)
                            binding.setName(data["name"] as String)
                            binding.setPhoneNumber(data["phoneNumber"] as String)
                            binding.setAddress1(data["address1"] as String)
                            binding.setDongname(data["dongname"] as String)
                            binding.setAddress2(data["address2"] as String)
                            // A missing, non-string or blank memo shows the fixed no-request text
                            // instead.
                            if (data["memo"] is String &&
                                !(data["memo"] as String?).isNullOrBlank()
                            ) {
                                binding.setMemo(data["memo"] as? String)
                            } else {
                                binding.setMemo("요청사항 없음")
                            }
                            binding.setPayMethod(data["payMethod"] as String)

                            // A missing or blank payInfo counts as a payment failure: toast, then
                            // finish the activity, while the fields below are still written.
                            if (data["payInfo"] is String &&
                                !(data["payInfo"] as String?).isNullOrBlank()
                            ) {
                                binding.setPayInfo(data["payInfo"] as? String)
                            } else {
                                showCustomToast(activity, "결제에 실패했습니다.")
                                activity.finish()
                            }

                            // Product price is the total less a fixed 3,000; e.g. 15000.0 becomes
                            // 15000, then 12000. toInt drops any fraction.
                            val cost = (data["totalPrice"] as Number).toInt() - 3_000
                            binding.setProductPrice(cost.format())
                            val totalPrice = data["totalPrice"] as Number
                            binding.setTotalPrice(totalPrice.format())
                        }

                        // Runs on the main looper after 1,000 ms, on the success path only; error
                        // paths rely on the listener to dismiss.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                GarbageBagRepository.dismissLoading()
                            },
                            1_000
                        )
                    } else {
                        // A null message arrives as the text "null".
                        listener.onError("${body.message}")
                    }
                }

                // Transport errors reach the listener as the generic connection error.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                }

                override fun onComplete() {}
            })
    }
}
