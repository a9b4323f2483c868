/*
 * Holds one WebViewConfigurator and applies it to each WebView attached with its activity.
 */
package app.web

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

class WebViewHolder {

    private val configurator = WebViewConfigurator()

    fun attach(activity: FragmentActivity, webView: WebView) {
        configurator.configure(activity, webView)
    }
}
