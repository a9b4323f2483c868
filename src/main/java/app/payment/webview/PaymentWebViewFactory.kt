/*
 * Passes each payment WebView setup call to one owned PaymentWebHelper with its arguments
 * unchanged and returns the helper's result. The helper keeps no fields, so a single instance
 * serves all calls in any order.
 */
package app.payment.webview

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity

/**
 * Entry point for payment WebView setup; delegates to [PaymentWebHelper].
 */
class PaymentWebViewFactory {
    /**
     * Created with the factory and reused for every call.
     */
    private val helper = PaymentWebHelper()

    fun createWebViewClient(activity: FragmentActivity): WebViewClient {
        return helper.createWebViewClient(activity)
    }

    fun createChromeClient(activity: FragmentActivity): WebChromeClient {
        return helper.createChromeClient(activity)
    }

    fun loadPurchaseUrl(webView: WebView, requestIdx: String, collectType: String) {
        helper.loadPurchaseUrl(webView, requestIdx, collectType)
    }

    fun configureWebSettings(webSettings: WebSettings) {
        helper.configureWebSettings(webSettings)
    }

    fun confirmCancelPayment(activity: FragmentActivity) {
        helper.confirmCancelPayment(activity)
    }
}
