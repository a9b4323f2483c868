/*
 * Runs a card or bank payment page in a WebView and turns its outcome into the hosting activity's
 * result. The WebViewClient inspects each navigation, finishes the activity with a result code on
 * the success and failure pages, and hands non-web links to payment apps, offering a store install
 * when one is missing. The chrome client logs page console output and replaces script alert and
 * confirm boxes with DialogBuilder dialogs. No state is shared between calls; each one works only
 * on the activity or WebView passed in.
 */
package app.payment.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import app.dialog4.DialogBuilder
import app.model.User2
import com.orhanobut.hawk.Hawk
import java.net.URISyntaxException
import kr.co.jallavo.MyApp
import kr.co.jallavo.R

class PaymentWebHelper {

    /**
     * Asks before abandoning the payment: either answer closes the dialog, and only the positive
     * one sets RESULT_CANCELED and finishes the activity.
     */
    fun confirmCancelPayment(activity: FragmentActivity) {
        // Declared before assignment so the listener can refer to its own dialog; a local val
        // cannot be named inside its own initializer, and no click can arrive before show.
        lateinit var dialog: DialogBuilder
        dialog = DialogBuilder(activity).setMessage("결제를 취소하시겠습니까?")
            .setMode(DialogBuilder.ButtonMode.DOUBLE)
            .setNegativeButton("아니오").setPositiveButton("예")
            .setListener(object : DialogBuilder.ButtonListener() {
                override fun onClick(positive: Boolean) {
                    dialog.dismiss()
                    if (positive) {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }
                }
            })
        dialog.show()
    }

    fun createChromeClient(activity: FragmentActivity): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * Logs each page console message under one tag at the matching priority, e.g. WARNING
             * goes to Log.w; levels not listed, such as TIP, go to Log.e marked Unknown.
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage != null) {
                    when (consoleMessage.messageLevel()) {
                        ConsoleMessage.MessageLevel.LOG -> {
                            Log.v("SampleApp", "LOG " + consoleMessage.message() + " at line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())
                        }
                        ConsoleMessage.MessageLevel.DEBUG -> {
                            Log.d("SampleApp", "DEBUG " + consoleMessage.message() + " at line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())
                        }
                        ConsoleMessage.MessageLevel.WARNING -> {
                            Log.w("SampleApp", "WARNING " + consoleMessage.message() + " at line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())
                        }
                        ConsoleMessage.MessageLevel.ERROR -> {
                            Log.e("SampleApp", "ERROR " + consoleMessage.message() + " at line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())
                        }
                        else -> {
                            Log.e("SampleApp", "Unknown " + consoleMessage.message() + " at line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())
                        }
                    }
                }
                return true
            }

            /**
             * Returning true means the app shows the alert itself, and the script stays blocked
             * until the JsResult is settled, which the single button does by calling cancel.
             */
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                lateinit var dialog: DialogBuilder
                dialog = DialogBuilder(activity)
                    .setMessage(message)
                    .setMode(DialogBuilder.ButtonMode.SINGLE)
                    .setNeutralButton("확인")
                    .setListener(object : DialogBuilder.ButtonListener() {
                        override fun onNeutralClick() {
                            result?.cancel()
                            dialog.dismiss()
                        }
                    })
                dialog.show(false, false)
                return true
            }

            /**
             * 확인 calls confirm, so the script's confirm() returns true; 취소 calls cancel, so it
             * returns false.
             */
            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                lateinit var dialog: DialogBuilder
                dialog = DialogBuilder(activity)
                    .setMessage(message)
                    .setMode(DialogBuilder.ButtonMode.DOUBLE)
                    .setNegativeButton("취소")
                    .setPositiveButton("확인")
                    .setListener(object : DialogBuilder.ButtonListener() {
                        override fun onClick(positive: Boolean) {
                            if (!positive) {
                                result?.cancel()
                            } else {
                                result?.confirm()
                            }
                            dialog.dismiss()
                        }
                    })
                dialog.show(false, false)
                return true
            }
        }
    }

    fun createWebViewClient(activity: FragmentActivity): WebViewClient {
        return object : WebViewClient() {
            // The connection is refused on a certificate error whatever the user answers; 아니오
            // also goes back a page.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                lateinit var confirmDialog: DialogBuilder
                confirmDialog = DialogBuilder(activity)
                    .setMessage("인증서가 유효하지 않습니다. 계속하시겠습니까?")
                    .setMode(DialogBuilder.ButtonMode.DOUBLE)
                    .setNegativeButton("아니오").setPositiveButton("예")
                    .setListener(object : DialogBuilder.ButtonListener() {
                        override fun onClick(positive: Boolean) {
                            if (!positive) {
                                handler?.cancel()
                                view?.goBack()
                            } else {
                                handler?.cancel()
                            }
                            confirmDialog.dismiss()
                        }
                    })
                    .show(false, false)
            }

            /**
             * Decides per navigation whether the payment is over, the page keeps loading, or an
             * external app must open; returning true stops the WebView loading the URL itself.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the text "null", which matches none of the result pages.
                val url = request?.url.toString()
                val uri = Uri.parse(url)
                val intent: Intent

                // Excludes bankpaysuccess.php because that name also contains paysuccess.php:
                // .../bankpaysuccess.php skips this branch and gets result 2, while
                // .../paysuccess.php gets result 0.
                if (url.contains("paysuccess.php") && !url.contains("bankpaysuccess.php")) {
                    intent = Intent()
                    intent.putExtra("result", 0)
                } else if (url.contains("payfail.php")) {
                    intent = Intent()
                    intent.putExtra("result", 1)
                    // The failure result carries back the idx extra the activity was started with,
                    // or null if it had none.
                    intent.putExtra("idx", activity.intent.getStringExtra("idx"))
                } else if (url.contains("bankpaysuccess.php")) {
                    intent = Intent()
                    intent.putExtra("result", 2)
                } else {
                    // Web and javascript: links load in the same WebView instead of going to
                    // another app.
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                        view?.loadUrl(url)
                        return false
                    } else {
                        // Any other scheme is read as an intent URI and restricted before launch;
                        // a URI that cannot be parsed is left to the WebView by returning false.
                        var intent1: Intent = try {
                            restrictToBrowsable(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                        } catch (e: URISyntaxException) {
                            return false
                        }

                        try {
                            activity.startActivity(intent1)
                        } catch (ne: ActivityNotFoundException) {
                            // When no app handles the link, ispmobile links go straight to the
                            // card-app lookup with the original URI.
                            if ("ispmobile" == uri.scheme) {
                                handleCardScheme(activity, uri)
                                return true
                            }
                            if ("intent" == uri.scheme) {
                                try {
                                    intent1 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                    val uri2 = Uri.parse(intent1.dataString)
                                    handleCardScheme(activity, uri2)
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // The link counts as consumed even when nothing could open it.
                        return true
                    }
                }
                // Reached only from the three result pages: the result extra (0, 1 or 2) goes back
                // with RESULT_OK and the payment screen closes.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return true
            }
        }
    }

    /**
     * Joins the server string resource, the idx of the user stored in Hawk under "user" and both
     * arguments without encoding, so the arguments must already be URL-safe and a user must
     * already be stored.
     */
    fun loadPurchaseUrl(webView: WebView, requestIdx: String, collectType: String) {
        val user = Hawk.get<User2>("user")
        val server = MyApp.instance().resources.getString(R.string.server)
        webView.loadUrl(server + "/apis3/purchase.php?requestIdx=" + requestIdx + "&userIdx=" + user.idx + "&collectType=" + collectType)
    }

    /**
     * Caching is off so every load goes to the server, and mixed content is refused, so plain http
     * resources on an https page are blocked; pinch zoom stays while the zoom buttons are hidden.
     */
    fun configureWebSettings(webSettings: WebSettings) {
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = false
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setSupportZoom(true)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    // Limits an intent parsed from page content to browsable activities resolved by the system.
    private fun restrictToBrowsable(intent: Intent): Intent {
        // Adding BROWSABLE and clearing component and selector leave the system to resolve the
        // target from action, data and categories, so a link cannot name a specific component or
        // substitute a selector.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        // Clears the four URI-permission grant flags and keeps every other flag the URI set.
        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return intent
    }

    /**
     * True when the package manager finds the package name; NameNotFoundException means it is not
     * installed.
     */
    private fun isPackageInstalled(activity: FragmentActivity, packageName: String): Boolean {
        val pm = activity.packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // Opens the payment app for a known scheme, offering a store install when it is missing.
    private fun handleCardScheme(activity: FragmentActivity, uri: Uri) {
        // Both start empty, but every listed scheme sets them, and unlisted schemes are opened as
        // a plain view intent before returning, so the empty values are never checked.
        var pkg = ""
        var name = ""

        when (uri.scheme) {
            "ispmobile" -> {
                pkg = "kvp.jjy.MispAndroid320"
                name = "ISP/페이북"
            }
            "kb-acp" -> {
                pkg = "com.kbcard.cxh.appcar"
                name = "KB Pay"
            }
            "lotteappcard" -> {
                pkg = "ccom.lcacApp"
                name = "롯데카드(+앱카드)"
            }
            "shinhan-sr-ansimclick" -> {
                pkg = "com.shcard.smartpay"
                name = "신한페이판"
            }
            "hdcardappcardansimclick" -> {
                pkg = "com.hyundaicard.appcard"
                name = "현대카드"
            }
            "lottesmartpay" -> {
                pkg = "com.lotte.lottesmartpay"
                name = "롯데카드 안심인증"
            }
            "mpocket.online.ansimclick" -> {
                pkg = "kr.co.samsungcard.mpocket"
                name = "삼성카드"
            }
            "droidxantivirusweb" -> {
                pkg = "net.nshc.droidxantivirus"
                name = "DroidX"
            }
            "kftc-bankpay" -> {
                pkg = "com.kftc.bankpay.android"
                name = "BANKPAY"
            }
            "citimobileapp" -> {
                pkg = "comkr.co.citibank.citimobile"
                name = "씨티모바일"
            }
            "hanaansim" -> {
                pkg = "ccom.ilk.visa3d"
                name = "하나카드"
            }
            "cloudpay" -> {
                pkg = "com.hanaskcard.paycla"
                name = "하나원큐"
            }
            else -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return
            }
        }

        // A missing app leads to a choice: install opens its store page and closes the dialog,
        // cancel ends the payment with RESULT_CANCELED.
        if (!isPackageInstalled(activity, pkg)) {
            lateinit var dialog: DialogBuilder
            dialog = DialogBuilder(activity)
                .setMessage("$name 어플리케이션이 설치되어 있지 않습니다.\n설치를 눌러 진행 해 주십시오.\n취소를 누르면 결제가 취소 됩니다.")
                .setMode(DialogBuilder.ButtonMode.DOUBLE)
                .setNegativeButton("취소").setPositiveButton("설치하기")
                .setListener(object : DialogBuilder.ButtonListener() {
                    override fun onClick(positive: Boolean) {
                        if (positive) {
                            try {
                                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
                            } catch (ne: URISyntaxException) { }
                            dialog.dismiss()
                        } else {
                            activity.setResult(Activity.RESULT_CANCELED)
                            activity.finish()
                        }
                    }
                })
            dialog.show()
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
