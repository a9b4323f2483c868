/*
 * Shows the terms and notices screen. Three rows open WebActivity on a page address built from the
 * server resource, the appName segment, terms_of_use.html and a category query, and the three
 * differ only in category. A fourth row opens ServiceProviderActivity. The back icon publishes the
 * same backFromSetting event on MyApp.subject that SettingFragment uses, and does not pop the
 * fragment itself.
 */
package app.terms

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ItemSummaryBinding
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityServiceProvider.ServiceProviderActivity
import kr.co.jallavo.activityWeb.WebActivity

class ServiceNoticeFragment : Fragment() {

    /**
     * This is the path segment between the server and the page. With a server resource S, the
     * address is S/app/terms_of_use.html?category=… for each category.
     */
    private val appName = "app"
    private lateinit var binding: ItemSummaryBinding
    private fun openServiceTerms(view: View) {
        val server = MyApp.instance().resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        // The address is passed under the intent extra key "url", and each open* method changes
        // only the category value.
        intent.putExtra("url", "$server/$appName/terms_of_use.html?category=서비스")
        startActivity(intent)
    }

    private fun openPrivacyPolicy(view: View) {
        val server = MyApp.instance().resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "$server/$appName/terms_of_use.html?category=개인정보")
        startActivity(intent)
    }

    private fun openLocationTerms(view: View) {
        val server = MyApp.instance().resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "$server/$appName/terms_of_use.html?category=위치기반서비스")
        startActivity(intent)
    }

    private fun openServiceProvider(view: View) {
        val intent = Intent(requireActivity(), ServiceProviderActivity::class.java)
        startActivity(intent)
    }

    private fun notifyBackFromSetting(view: View) {
        val map: MutableMap<String, Any> = HashMap()
        map["backFromSetting"] = true
        // The event map is identical to the one sent from SettingFragment's back icon.
        MyApp.subject.onNext(map)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding view names do not describe their targets. dateText opens the service terms,
        // valueText the privacy category, subtitleText the location-service category, and
        // titleText the provider screen.
        binding.iconView.setOnClickListener { view: View -> notifyBackFromSetting(view) }
        binding.dateText.setOnClickListener { view: View -> openServiceTerms(view) }
        binding.valueText.setOnClickListener { view: View -> openPrivacyPolicy(view) }
        binding.subtitleText.setOnClickListener { view: View -> openLocationTerms(view) }
        binding.titleText.setOnClickListener { view: View -> openServiceProvider(view) }
    }
}
