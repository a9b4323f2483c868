/*
 * Shows an address-search web page in a WebView and wires the presenter to it, so the presenter
 * can report back through finishWithResult or onAddressSelected. Either callback ends this screen.
 * A chosen address reaches the caller as the "addr" extra of the result Intent.
 */
package kr.co.jallavo.activityLocation.Address

import address.AddressPresenter
import address.AddressView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebViewBinding
import app.inquiry2.RequestStore
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityLocation.Detail.DetailLocationActivity
import kr.co.jallavo.activityMain.MainActivity

class AddressActivity : AppCompatActivity(), AddressView {

    private val presenter = AddressPresenter(this)
    private lateinit var binding: WebViewBinding

    // ------ View Handler ------ //

    private fun onBackClick(view: View) {
        finish()
    }

    // ------ Implement : AddressView ------ //

    override fun finishWithResult() {
        // Opened from the main screen: the stored request is cleared only when the saved
        // location's dongname differs from RequestStore.storedDongname.
        if (intent.getBooleanExtra("main", false)) {
            val addr = Hawk.get<Any>("location") as? MutableMap<String, Any?>
            if (RequestStore.storedDongname != addr?.get("dongname") as? String) {
                RequestStore.clear()
            }
            setResult(Activity.RESULT_OK)
        }
        else {
            // Without this extra the default -1 applies, so a plain launch goes on to
            // MainActivity. Only requestCode 2 returns RESULT_OK to the caller instead.
            if (intent.getIntExtra("requestCode", -1) != 2) {
                val mainActivity = Intent(this, MainActivity::class.java).apply {
                    putExtra("location", "")
                }
                startActivity(mainActivity)
            }
            else {
                setResult(Activity.RESULT_OK)
            }
        }

        finish()
    }

    override fun onAddressSelected(data: Map<String, Any?>) {
        val details = Intent(this, DetailLocationActivity::class.java).apply {
            // The map must be a HashMap at run time or this cast throws. The Intent only carries
            // the result; it is the caller that decides whether to open DetailLocationActivity.
            putExtra("addr", data as HashMap<*, *>)
        }
        setResult(Activity.RESULT_OK, details)

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater).apply {
            setContentView(root)

            image.setOnClickListener(::onBackClick)
            caption.text = "주소검색"

            // The presenter gets the WebView before loadUrl is called, so it is already attached
            // for the first page load.
            presenter.attach(this@AddressActivity, webView)
            val server = MyApp.instance().resources.getString(R.string.server)
            webView.loadUrl("%s/web/findMobileAddress.php".format(server))
        }
    }
}
