/*
 * Shows a payment page in a WebView, with PaymentWebViewFactory supplying the web settings, both
 * clients, the cancel confirmation and the page load. The screen needs a non-blank "requestIdx"
 * extra; without one it shows a toast, reports RESULT_CANCELED and closes before anything loads.
 * "collectType" is optional. The WebView is destroyed together with the activity.
 */
package kr.co.jallavo.collect.activityPay

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebPageBinding
import kr.co.jallavo.showCustomToast
import app.payment.webview.PaymentWebViewFactory

class PayActivity : AppCompatActivity() {
    private val webHelper = PaymentWebViewFactory()

    private lateinit var binding: WebPageBinding

    private fun onCloseClicked(view: View) = finish()

    /**
     * Back goes back in the page history; with no history, a cancel confirmation is shown instead
     * of leaving the screen.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            webHelper.confirmCancelPayment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleText.text = "결제"
        binding.imageView.setOnClickListener(::onCloseClicked)

        val settings = binding.webView.settings
        // Settings and clients are applied before any URL is loaded, so the first page already
        // uses them.
        webHelper.configureWebSettings(settings)

        binding.webView.webChromeClient = webHelper.createChromeClient(this)
        binding.webView.webViewClient = webHelper.createWebViewClient(this)

        val requestIdx = intent.getStringExtra("requestIdx")
        val collectType = intent.getStringExtra("collectType")
        if (!requestIdx.isNullOrBlank()) {
            webHelper.loadPurchaseUrl(
                binding.webView,
                requestIdx,
                if (collectType.isNullOrBlank()) "" else collectType
            )
        } else {
            showCustomToast(this, "결제건을 확인할 수 없습니다.")
            // The result is set before finish so the caller sees the cancellation.
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the view is still attached to
        // this activity.
        binding.webView.destroy()
        super.onDestroy()
    }
}
