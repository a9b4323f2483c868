/*
 * Connects an AddressView to an AddressSearch WebView and holds the view only weakly, so callbacks
 * that arrive after the view is collected do nothing. A successful lookup passes its map to
 * onAddressSelected. Errors are dropped, so the view gets no feedback on failure.
 */
package address

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.listener.ItemClickListener
import app.listener.ResultCallback
import java.lang.ref.WeakReference

class AddressPresenter(view: AddressView) {
    private val viewRef = WeakReference(view)
    private val addressSearch = AddressSearch()

    fun attach(activity: FragmentActivity, webView: WebView) {
        addressSearch.attachWebView(activity, webView, object : ResultCallback {
            override fun onSuccess(data: Map<String, Any?>?) {
                data?.let { viewRef.get()?.onAddressSelected(it) }
            }

            override fun onError(message: String) {}
        }, object : ItemClickListener {
            // The clicked data is unused. The click only finishes the address screen.
            override fun onItemClick(data: Map<String, Any?>) {
                viewRef.get()?.finishWithResult()
            }
        })
    }
}
