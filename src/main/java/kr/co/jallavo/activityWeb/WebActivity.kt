/*
 * Shows a web page in a WebView, reading the address and an optional title from the intent's "url"
 * and "title" extras. Back presses step back through the WebView history, and the activity closes
 * only when there is no page left to go back to. A non-blank title also reveals a header whose
 * image closes the screen.
 */
package kr.co.jallavo.activityWeb

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebPageBinding
import text.StringUtils
import app.web.WebViewHolder

class WebActivity : AppCompatActivity() {
    private lateinit var binding: WebPageBinding
    private val webHelper = WebViewHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish() // WebView에서 뒤로 갈 페이지 없을 때 액티비티 종료
                }
            }
        }
        // 콜백 등록
        onBackPressedDispatcher.addCallback(this, callback)
        val title = intent.getStringExtra("title")

        // A null or blank title leaves the header views as the layout sets them, with no close
        // listener on the image.
        if (title != null) {
            if (!StringUtils.isBlank(title)){
                binding.titleText.text = intent.getStringExtra("title")
                binding.titleText.visibility = View.VISIBLE

                binding.imageView.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE

                binding.imageView.setOnClickListener {
                    finish()
                }
            }
        }

        webHelper.attach(this,binding.webView)
        val url = intent.getStringExtra("url")
        // With no url extra, nothing is loaded.
        if (url != null) binding.webView.loadUrl(url)
    }
}
