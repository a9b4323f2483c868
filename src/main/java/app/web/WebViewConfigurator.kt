/*
 * Wires a WebView to its hosting activity. configure sets a background color, a client that sends
 * tel: links to the dialer and asks about certificate errors, a chrome client that logs console
 * output and shows alert and confirm as app dialogs, a script bridge named App, and the settings.
 * Page scripts call bridge methods off the UI thread, so each method posts its work to the
 * WebView. Dialog answers go back to the page by loading a javascript: URL that calls a function
 * the page named. Each dialog listener holds the DialogBuilder it closes, and that builder is set
 * just after show() returns.
 */
package app.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.adapter.BaseMapAdapter
import app.adapter.TitleListAdapter
import app.dialog4.DialogBuilder
import app.listener.ItemClickListener
import app.listener.ResultCallback
import kr.co.jallavo.R
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.showListDialog
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state, and every configure call builds fresh clients and a fresh bridge for the given
 * WebView.
 */
class WebViewConfigurator {

    /**
     * The callback turns the bridge's error path into a toast, and showToast uses that path;
     * success results are dropped.
     */
    private fun createJsBridge(activity: FragmentActivity, webView: WebView): JsBridge {
        return JsBridge(activity, webView, object : ResultCallback {
            override fun onSuccess(data: MutableMap<String, Any>) {}
            override fun onError(message: String) = showCustomToast(activity, message)
        })
    }

    private fun createChromeClient(activity: FragmentActivity): WebChromeClient {
        return AlertChromeClient(activity)
    }

    private fun createWebViewClient(activity: FragmentActivity): WebViewClient {
        return AppWebViewClient(activity)
    }

    /**
     * JavaScript must stay enabled for the App bridge and the javascript: callbacks to run. A text
     * zoom of 100 keeps page text at its own size instead of following the system font scale.
     */
    private fun applySettings(settings: WebSettings) {
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(false)
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setTextZoom(100)
    }

    /**
     * Call this once per WebView before loading a page. The interface is exposed to pages under
     * the name App, so a script calls, for example, App.call("123").
     */
    fun configure(activity: FragmentActivity, webView: WebView) {
        webView.setBackgroundColor(ContextCompat.getColor(activity, R.color.defaultBackground))
        webView.setWebViewClient(this.createWebViewClient(activity))
        webView.setWebChromeClient(this.createChromeClient(activity))
        webView.addJavascriptInterface(this.createJsBridge(activity, webView), "App")
        val settings = webView.getSettings()
        applySettings(settings)
    }

    // Exposed to page scripts as "App"; each call is handed to the UI thread through the WebView.
    private class JsBridge(
        private val activity: FragmentActivity,
        private val webView: WebView,
        private val callback: ResultCallback?
    ) {

        /**
         * If the string already starts with tel: it is parsed as is; otherwise the scheme is
         * added, so "123" becomes tel:123. ACTION_DIAL only opens the dialer with the number
         * filled in and does not place the call.
         */
        private fun dialPhone(number: String, phone: String) {
            val intent =
                if (number.startsWith("tel:")) Intent(Intent.ACTION_DIAL, Uri.parse(phone))
                else Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            activity.startActivity(intent)
        }

        private fun confirmAndFinish() {
            // RESULT_OK must be set before finish() for the calling activity to receive it.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        private fun finishActivity() {
            activity.finish()
        }

        private fun openUrl(url: String?) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        }

        private fun navigateBack() {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Runs on the UI thread, and the click listener carries the page function name so the
         * chosen row is reported back to it.
         */
        private fun showListDialog(itemList: ArrayList<Map<String, Any?>>, title: String, callbackName: String) {
            val adapter: BaseMapAdapter = TitleListAdapter(activity)
            adapter.setItems(itemList)
            adapter.setItemClickListener(ListPopupCallback(this, callbackName))
            showListDialog(activity, title, adapter).show()
        }

        /**
         * A null number is ignored, and the same string is passed as both arguments, so the tel:
         * check and the parse see one value.
         */
        @JavascriptInterface
        fun call(phone: String?) {
            if (phone != null) {
                webView.post(Runnable { dialPhone(phone, phone) })
            }
        }

        @JavascriptInterface
        fun confirm() {
            webView.post(Runnable { confirmAndFinish() })
        }

        @JavascriptInterface
        fun finish() {
            webView.post(Runnable { finishActivity() })
        }

        @JavascriptInterface
        fun intent(url: String?) {
            // Any exception from starting the activity, such as no app handling the URI, is caught
            // and dropped, so the page gets no reply.
            webView.post(Runnable {
                try {
                    openUrl(url)
                } catch (e: Exception) {
                }
            })
        }

        @JavascriptInterface
        fun onBackPressed() {
            webView.post(Runnable { navigateBack() })
        }

        /**
         * Parsing runs on the calling bridge thread, so bad JSON or a missing key throws
         * JSONException and nothing is shown. The list field is one comma-separated string: "A,B"
         * gives two rows titled A and B, and an empty string gives one row with an empty title.
         * Each row is a map with a single title key, which ListPopupCallback reads back.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun showListPopup(jsonText: String?) {
            if (jsonText != null) {
                val json = JSONObject(jsonText)
                val title = json.getString("title")
                val callbackName = json.getString("callback")
                val list = json.getString("list")
                val items = list.split(",")
                val itemList = ArrayList<Map<String, Any?>>()
                for (item in items) {
                    val map = HashMap<String, String>()
                    map.put("title", item)
                    itemList.add(map)
                }
                webView.post(Runnable { showListDialog(itemList, title, callbackName) })
            }
        }

        /**
         * The right button is the positive one, so its callback is the one chosen when the
         * listener receives true.
         */
        private fun showConfirmDialog(
            title: String,
            btnLeft: String,
            btnRight: String,
            rightCallback: String,
            leftCallback: String
        ) {
            val callback = PopupResultCallback(this, rightCallback, leftCallback)
            callback.dialog = DialogBuilder(activity)
                .setMessage(title)
                .setMode(DialogBuilder.ButtonMode.DOUBLE)
                .setNegativeButton(btnLeft)
                .setPositiveButton(btnRight)
                .setListener(callback)
                .show(false, false)
        }

        /**
         * Reads the keys title, btnLeft, btnRight, leftCallback and rightCallBack (with a capital
         * B). A missing key throws JSONException before anything is posted.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun showPopup(jsonText: String?) {
            if (jsonText != null) {
                val json = JSONObject(jsonText)
                val title = json.getString("title")
                val btnLeft = json.getString("btnLeft")
                val btnRight = json.getString("btnRight")
                val leftCallback = json.getString("leftCallback")
                val rightCallback = json.getString("rightCallBack")
                webView.post(Runnable { showConfirmDialog(title, btnLeft, btnRight, rightCallback, leftCallback) })
            }
        }

        private fun invokeCallback(message: String) {
            callback?.onError(message)
        }

        /**
         * A null message is ignored. Otherwise the message reaches showCustomToast through the
         * callback built in createJsBridge.
         */
        @JavascriptInterface
        fun showToast(message: String?) {
            if (message != null) {
                webView.post(Runnable { invokeCallback(message) })
            }
        }

        private class ListPopupCallback(private val bridge: JsBridge, private val callbackName: String) :
            ItemClickListener {

            override fun onItemClick(data: Map<String, Any>) {
                // A title of Seoul with the callback name onPick produces
                // javascript:onPick("Seoul").
                val title = data.get("title") as String
                // The chosen title is passed to the page as a quoted JS string literal.
                bridge.webView.loadUrl("javascript:" + callbackName + "(" + JSONObject.quote(title) + ")")
            }
        }

        private class PopupResultCallback(
            private val bridge: JsBridge,
            private val rightCallback: String,
            private val leftCallback: String
        ) : DialogBuilder.ButtonListener() {

            /**
             * Assigned by showConfirmDialog right after show() returns, and onClick uses it to
             * close the dialog.
             */
            lateinit var dialog: DialogBuilder

            // choice is true for the right-hand (positive) button and false for the left-hand one
            override fun onClick(choice: Boolean) {
                val callbackName = if (choice) rightCallback else leftCallback
                // The page function is called with no arguments, so the page learns which button
                // was pressed only from which function runs.
                bridge.webView.loadUrl("javascript:" + callbackName + "()")
                dialog.dismiss()
            }
        }
    }

    private class AlertChromeClient(private val activity: FragmentActivity) : WebChromeClient() {

        /**
         * Each level maps to the matching Log priority under one tag, and any other level, such as
         * TIP, is logged as an error. Returning true marks the message as handled by the app.
         */
        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            if (message != null) {
                when (message.messageLevel()) {
                    ConsoleMessage.MessageLevel.LOG -> Log.v(
                        "Wayfarer",
                        "LOG " + message.message() + " at line " + message.lineNumber() + " of " + message.sourceId()
                    )

                    ConsoleMessage.MessageLevel.DEBUG -> Log.d(
                        "Wayfarer",
                        "DEBUG " + message.message() + " at line " + message.lineNumber() + " of " + message.sourceId()
                    )

                    ConsoleMessage.MessageLevel.WARNING -> Log.w(
                        "Wayfarer",
                        "WARNING " + message.message() + " at line " + message.lineNumber() + " of " + message.sourceId()
                    )

                    ConsoleMessage.MessageLevel.ERROR -> Log.e(
                        "Wayfarer",
                        "ERROR " + message.message() + " at line " + message.lineNumber() + " of " + message.sourceId()
                    )

                    else -> Log.e(
                        "Wayfarer",
                        "Unknown " + message.message() + " at line " + message.lineNumber() + " of " + message.sourceId()
                    )
                }
            }
            return true
        }

        /**
         * Returning true tells WebView that the app owns this alert, and the page's alert() stays
         * blocked until JsAlertCallback confirms the result.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            val callback = JsAlertCallback(result)
            callback.dialog = DialogBuilder(activity)
                .setMessage(message)
                .setMode(DialogBuilder.ButtonMode.SINGLE)
                .setNeutralButton("확인")
                .setListener(callback)
                .show(false, false)
            return true
        }

        /**
         * Through JsConfirmCallback, the page's confirm() returns true for 예 and false for 아니오.
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            val callback = JsConfirmCallback(result)
            callback.dialog = DialogBuilder(activity)
                .setMessage(message)
                .setMode(DialogBuilder.ButtonMode.DOUBLE)
                .setNegativeButton("아니오")
                .setPositiveButton("예")
                .setListener(callback)
                .show(false, false)
            return true
        }

        private class JsAlertCallback(private val result: JsResult?) :
            DialogBuilder.ButtonListener() {

            lateinit var dialog: DialogBuilder

            /**
             * confirm() releases the alert() call waiting in the page.
             */
            override fun onNeutralClick() {
                result?.confirm()
                dialog.dismiss()
            }
        }

        private class JsConfirmCallback(private val result: JsResult?) :
            DialogBuilder.ButtonListener() {

            lateinit var dialog: DialogBuilder

            /**
             * choice is true for the positive button, 예.
             */
            override fun onClick(choice: Boolean) {
                if (choice) {
                    result?.confirm()
                } else {
                    result?.cancel()
                }
                dialog.dismiss()
            }
        }
    }

    private class AppWebViewClient(private val activity: FragmentActivity) : WebViewClient() {

        // The connection is refused on a certificate error whatever the user answers; 아니오 also
        // goes back a page.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The handler is kept until a button is pressed, and the load waits on it until then.
            val callback = SslErrorCallback(handler, view)
            callback.dialog = DialogBuilder(activity)
                .setMessage("인증서가 유효하지 않습니다. 계속하시겠습니까?")
                .setMode(DialogBuilder.ButtonMode.DOUBLE)
                .setNegativeButton("아니오")
                .setPositiveButton("예")
                .setListener(callback)
                .show(false, false)
        }

        /**
         * A tel: link opens the dialer, and returning true stops WebView from loading it. Every
         * other URL falls through to the default, which lets WebView load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url
            if (url != null) {
                if ("tel" == url.scheme) {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, url))
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        private class SslErrorCallback(
            private val handler: SslErrorHandler?,
            private val view: WebView?
        ) : DialogBuilder.ButtonListener() {

            lateinit var dialog: DialogBuilder

            override fun onClick(choice: Boolean) {
                if (choice) {
                    handler?.cancel()
                } else {
                    handler?.cancel()
                    // Only the negative answer leaves the failed page by going back.
                    view?.goBack()
                }
                dialog.dismiss()
            }
        }
    }
}
