/*
 * Sets up a WebView whose page reports a chosen address by calling setAddress on the JavaScript
 * object named App. JsBridge turns that JSON into a map holding zipNo, rnAdres and, when
 * available, lnmAdres. fetchOldDongList then posts the first two words of the address as sido and
 * gugun to get_list_old_dong.php. DongListCallback reads the reply. A non-empty items list sends
 * the address map to apiListener.onSuccess, and an empty or missing list shows a two-button
 * dialog. HTTP errors, network errors and non-success replies go to apiListener.onError.
 */
package address

import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import app.dialog4.DialogBuilder
import app.listener.ItemClickListener
import app.listener.ResultCallback
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

// WebView를 이용하여 주소 검색
class AddressSearch {
    fun attachWebView(
        activity: FragmentActivity,
        webView: WebView,
        apiListener: ResultCallback,
        listener: ItemClickListener
    ) {
        // JavaScript and DOM storage must be on so the page script can run and reach the bridge.
        // Zoom and the wide viewport are off, and textZoom fixes text scaling at 100 percent.
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = false
            setSupportZoom(false)
            textZoom = 100
        }

        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser. The WebChromeClient lets the page use features such as alerts.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        // The page sees the bridge as window.App. Only methods annotated with JavascriptInterface,
        // here just setAddress, can be called from JavaScript.
        webView.addJavascriptInterface(
            JsBridge(
                activity,
                apiListener,
                listener
            ),
            "App"
        )
    }

    /**
     * Carries the activity and both callbacks, so that every address the page posts can start a
     * lookup with them.
     */
    inner class JsBridge(
        private val activity: FragmentActivity,
        private var apiListener: ResultCallback,
        private var listener: ItemClickListener
    ) {
        /**
         * The WebView calls this from page JavaScript on a background thread, not on the main
         * thread.
         */
        @JavascriptInterface
        fun setAddress(data: String?) {
            if (data == null) return

            try {
                // Malformed JSON, or a missing zonecode, roadAddress or jibunAddress key, throws
                // JSONException. So does a missing autoJibunAddress when jibunAddress is empty.
                // The exception is printed and the address is dropped without calling any
                // callback.
                val json = JSONObject(data)
                val hashMap = HashMap<String, Any>()
                hashMap["zipNo"] = json.getString("zonecode")
                hashMap["rnAdres"] = json.getString("roadAddress")

                // Falls back to autoJibunAddress when jibunAddress is empty. If both are empty,
                // lnmAdres stays unset.
                if (json.getString("jibunAddress").isNotEmpty()) {
                    hashMap["lnmAdres"] = json.getString("jibunAddress")
                } else {
                    if (json.getString("autoJibunAddress").isNotEmpty()) {
                        hashMap["lnmAdres"] = json.getString("autoJibunAddress")
                    }
                }

                // The map is passed on as built, and DongListCallback later hands this same map to
                // onSuccess.
                fetchOldDongList(activity, hashMap, apiListener, listener)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun fetchOldDongList(
        activity: FragmentActivity,
        checkData: HashMap<String, Any>,
        apiListener: ResultCallback,
        listener: ItemClickListener
    ) {
        // lnmAdres wins when set; rnAdres is always set by setAddress. "A B C" gives sido "A" and
        // gugun "B".
        // An address with fewer than two space-separated words throws when indexed.
        val adres = checkData["lnmAdres"] as? String ?: checkData["rnAdres"] as String
        // Splitting uses a single space, so consecutive spaces produce empty words that could end
        // up as sido or gugun.
        val adresArr = adres.split(" ")
        val rData = hashMapOf<String, Any>().apply {
            put("sido", adresArr[0])
            put("gugun", adresArr[1])
        }
        // Each call subscribes a fresh DongListCallback carrying this address map and its split
        // words, so the reply is handled against the address that started it.
        JallavoApi.post("get_list_old_dong.php", rData)
            .subscribe(DongListCallback(apiListener, activity, checkData, adresArr, listener))
    }

    /**
     * Handles one lookup reply. It needs the activity to show the dialog, and it needs the split
     * words to build the browse location.
     */
    class DongListCallback(
        private val apiListener: ResultCallback,
        private val activity: FragmentActivity,
        private val checkData: HashMap<String, Any>,
        private val adresArr: List<String>,
        private val listener: ItemClickListener
    ) : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
        override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
            if (!response.isSuccessful) {
                apiListener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                return
            }

            val resp = response.body()!!

            // A reply counts as success only when result is 0 and message is "success" together.
            // Anything else forwards the message as text, which becomes "null" when message is
            // null.
            if (resp.result == 0 && resp.message == "success") {
                // If a successful reply has null data, neither callback fires and the caller hears
                // nothing.
                if (resp.data != null) {
                    val map = resp.data as Map<*, *>
                    // The cast checks only for ArrayList. A value of any other type becomes null
                    // and is treated the same as an empty list.
                    val items = map["items"] as? ArrayList<HashMap<String, Any>>
                    if (items == null || items.isEmpty()) {
                        // lateinit lets the listener built inside the chain refer to the dialog
                        // that the chain returns. The dialog is assigned before any click can
                        // happen.
                        lateinit var dialog: DialogBuilder
                        dialog = DialogBuilder(activity)
                            .setMessage("해당 지역은 이용가능지역이 아닙니다.\n주소변경 및 둘러보기를 선택해주세요.")
                            .setMode(DialogBuilder.ButtonMode.DOUBLE)
                            .setPositiveButton("주소변경")
                            .setNegativeButton("둘러보기")
                            .setListener(object : DialogBuilder.ButtonListener() {
                                override fun onClick(isClicked: Boolean) {
                                    // The positive button only dismisses. The negative one stores
                                    // a location with idx -1 and every service flag "N" under
                                    // "location", then hands it to the browse callback and closes.
                                    if (isClicked) {
                                        dialog.dismiss()
                                    } else {
                                        val hashMap = HashMap<String, Any?>().apply {
                                            put("idx", -1)
                                            put("lnmAdres", checkData["lnmAdres"])
                                            put("rnAdres", checkData["rnAdres"])
                                            put("isDownService","N")
                                            put("isFuniture","N")
                                            put("isVellaRia","N")
                                            put("isYeogiMall","N")
                                            put("sido", adresArr[0])
                                            put("gugun", adresArr[1])
                                        }
                                        // The map is stored before onItemClick runs, so the
                                        // listener can already read "location" from Hawk.
                                        Hawk.put("location", hashMap)
                                        listener.onItemClick(hashMap)
                                        dialog.dismiss()
                                    }
                                }
                            })
                            .show()
                    } else {
                        // This is the only path that delivers the address map, unchanged from
                        // setAddress, to onSuccess.
                        apiListener.onSuccess(checkData)
                    }
                }
            } else {
                apiListener.onError(resp.message.toString())
            }
        }

        /**
         * Failures are printed and apiListener is told, as for a failed HTTP answer.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            apiListener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
        }

        /**
         * There is nothing to do here because onNext fully handles each reply.
         */
        override fun onComplete() {}
    }
}
