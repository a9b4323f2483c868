/*
 * Shows the signed-in user's inquiry history as a server web page in a WebView. The page address
 * is the server string resource, the fixed path "app" and the stored user's idx, so an idx of 7
 * gives S/app/voc.html?userIdx=7 for server string S. onCreateView must run first because every
 * other method reads the lateinit binding. onViewCreated hides the header views and attaches the
 * web helper. onResume reloads the page, so coming back to the tab refreshes the list.
 */
package app.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.WebPageBinding
import app.common.PausableFragment
import app.model.User2
import app.web.WebViewHolder
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.MyApp
import kr.co.jallavo.R

class InquiryHistoryFragment : Fragment(), PausableFragment {
    private lateinit var binding: WebPageBinding
    private val webHelper = WebViewHolder()
    private val appPath = "app"


    /**
     * Expects a User2 stored in Hawk under "user"; if none is stored, reading user.idx throws.
     */
    override fun loadHistory() {
        val serverUrl = MyApp.instance().resources.getString(R.string.server)
        val user = Hawk.get<User2>("user")
        val url = String.format("%s/%s/voc.html?userIdx=%s", serverUrl, appPath, user.idx)
        // 문의내역 페이지 URL
        binding.webView.loadUrl(url)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // Runs on every resume and rebuilds the same address as loadHistory, so it needs the same
        // stored user.
        super.onResume()
        val serverUrl = MyApp.instance().resources.getString(R.string.server)
        val user = Hawk.get<User2>("user")
        val url = String.format("%s/%s/voc.html?userIdx=%s", serverUrl, appPath, user.idx)
        // 문의내역 페이지 URL
        binding.webView.loadUrl(url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        // The web view is attached once per view creation, before onResume loads the first page.
        webHelper.attach(requireActivity(), binding.webView)
    }
}
