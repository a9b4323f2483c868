/*
 * Fetches collect details for one request index by posting it to get_collect.php, then fills an
 * order form from the reply. The fetcher holds the shared adapter and binding, and the private
 * observer reads both through its fetcher reference. So setBinding must be called before a
 * successful reply arrives, and getOrCreateAdapter must be called before it if product items
 * should appear. On success the observer writes each field into the binding, then schedules
 * RequestStore.clear on the main thread one second later; failures go only to the listener's
 * onError.
 */
package app.collect

import io.reactivex.observers.DisposableObserver

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.adapter.ProductAdapter
import app.binding.OrderFormBinding
import app.inquiry2.RequestStore
import app.listener.ResultCallback
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.format
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response

class CollectInfoFetcher {
    private var adapter: ProductAdapter? = null
    private lateinit var binding: OrderFormBinding

    /**
     * Creates the adapter on the first call only; later calls return that same instance even when
     * given a different activity.
     */
    fun getOrCreateAdapter(activity: FragmentActivity): ProductAdapter? {
        if (adapter == null) {
            adapter = ProductAdapter(activity)
            adapter!!.setBaseFont(true)
        }
        return adapter
    }

    fun setBinding(binding: OrderFormBinding) {
        this.binding = binding
    }

    /**
     * Returns at once; the outcome arrives later through the observer, which reports only errors
     * to the listener and never calls onSuccess.
     */
    fun requestCollectInfo(requestIdx: String, activity: FragmentActivity, listener: ResultCallback) {
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["requestIdx"] = requestIdx

        JallavoApi.post("get_collect.php", requestMap)
            .subscribe(CollectInfoObserver(listener, this, activity))
    }

    private class CollectInfoObserver(
        private val listener: ResultCallback,
        private val fetcher: CollectInfoFetcher,
        private val activity: FragmentActivity
    ) : DisposableObserver<Response<*>>() {

        override fun onComplete() {
        }

        /**
         * Network errors report connectServerError to the listener; the store is not cleared.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
            // 사용자에게 직접 토스트 표시하지 않음
        }

        /**
         * Requires both an HTTP success and a body with result 0 and message "success"; otherwise
         * the server's message or a connection error goes to onError, and the store is left alone.
         */
        override fun onNext(response: Response<*>) {
            if (!response.isSuccessful) {
                listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                return
            }

            val resp = response.body()!! as Resp<*>
            if (resp.result == 0 && "success" == resp.message) {
                @Suppress("UNCHECKED_CAST")
                val data = resp.data as Map<String, Any?>?

                data?.let { dataMap ->
                    fetcher.binding.setType(dataMap["type"] as String)
                    fetcher.binding.setOutCodeNumber(dataMap["outCodeNumber"] as String)

                    // Items are skipped if getOrCreateAdapter was never called.
                    fetcher.adapter?.setItems(dataMap["productItem"] as ArrayList<MutableMap<String, Any?>>)

                    fetcher.binding.setName(dataMap["name"] as String)
                    // 전화번호 정규식 치환
                    val phoneRegex = Regex("(01.|[0-9]{3})([0-9]{3,4})([0-9]{4})")
                    // For example 01012345678 becomes 010-1234-5678; input the pattern does not
                    // match is kept unchanged.
                    val phoneNumber = phoneRegex.replace(dataMap["phoneNumber"] as String, "$1-$2-$3")
                    fetcher.binding.setPhoneNumber(phoneNumber)

                    fetcher.binding.setAddress1(dataMap["address1"] as String)
                    fetcher.binding.setDongname(dataMap["dongname"] as String)
                    fetcher.binding.setAddress2(dataMap["address2"] as String)

                    fetcher.binding.setHopeDate(dataMap["hopeDate"] as String)
                    fetcher.binding.setHopeTime(dataMap["hopeTime"] as String)
                    fetcher.binding.setDetailLocation(dataMap["detailLocation"] as String)

                    val memo = dataMap["memo"] as? String
                    // A missing, non-string or whitespace-only memo is replaced by a fixed
                    // placeholder text.
                    if (memo == null || memo.isBlank()) {
                        fetcher.binding.setMemo("요청사항 없음")
                    } else {
                        fetcher.binding.setMemo(dataMap["memo"] as? String)
                    }

                    val type = dataMap["type"] as String
                    if ("downservice" == type) {
                        fetcher.binding.setHouseForm(dataMap["houseForm"] as String)
                        // Only the exact value "Y" counts as having an elevator.
                        fetcher.binding.setElevator("Y" == dataMap["elevator"] as String)
                        fetcher.binding.setProductInOutPath(dataMap["productInOutPath"] as String)

                        fetcher.binding.setPayMethod(dataMap["payMethod"] as String)
                    } else {
                        val payInfo = dataMap["payInfo"] as? String
                        if (payInfo == null || payInfo.isBlank()) {
                            // A missing or blank payInfo ends the activity; return@let leaves only
                            // this block, so the remaining fields stay unset but the delayed store
                            // clear below still runs.
                            showCustomToast(activity, "결제에 실패했습니다.")
                            activity.finish()
                            return@let
                        }

                        var payMethod = dataMap["payMethod"] as String
                        val payInfoStr = dataMap["payInfo"] as String

                        // Any method other than 오프라인 gets the pay info appended, so method A with
                        // info B shows as "A (B)".
                        if (payMethod != "오프라인") {
                            payMethod = String.format("%s (%s)", payMethod, payInfoStr)
                        }

                        fetcher.binding.setPayMethod(payMethod)
                        fetcher.binding.setTotalPrice((dataMap["totalPrice"] as Number).format())
                    }
                }

                // UI 스레드에서 1초 지연 후 실행
                val mainThreadHandler = Handler(Looper.getMainLooper())
                // Runs on the main thread 1000 ms after any success reply, even when data was
                // null.
                mainThreadHandler.postDelayed({
                    clearStore()
                }, 1000)
            } else {
                listener.onError(resp.message.toString())
            }
        }

        private fun clearStore() {
            RequestStore.clear()
        }
    }
}
