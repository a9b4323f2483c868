/*
 * Builds the settings screen and wires each row to an action. onViewCreated creates the
 * PushController and binds the switch listener first, and onResume then fetches the push status on
 * every resume, so the switch shows the server value after returning from other screens. Both
 * calls go through the same pushHelper, which is null until onViewCreated has run. The back icon
 * does not pop the fragment itself; it publishes a backFromSetting event on MyApp.subject. Other
 * rows open account editing, withdrawal, logout or the store page.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.SettingsItemBinding
import kr.co.jallavo.MyApp
import kr.co.jallavo.activityModifyAccount.ModifyAccountActivity
import kr.co.jallavo.activityWithdraw.WithdrawActivity

class SettingFragment : Fragment() {
    private var pushHelper: PushController? = null
    private lateinit var binding: SettingsItemBinding
    private fun openMarketPage(view: View) {
        // An ACTION_VIEW intent with a market: URI for the app's package opens its store listing.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kr.co.jallavo")))
    }

    private fun notifyBackFromSetting(view: View) {
        val map: MutableMap<String, Any> = HashMap()
        map["backFromSetting"] = true
        // The single-entry map {"backFromSetting": true} is pushed to the app-wide subject.
        MyApp.subject.onNext(map)
    }

    private fun performPushSwitchClick(view: View) {
        // performClick toggles the switch and fires its checked-change listener, so tapping the
        // row posts an update just like tapping the switch.
        binding.toggleSwitch.performClick()
    }

    private fun openModifyAccount(view: View?) {
        val intent = Intent(requireActivity(), ModifyAccountActivity::class.java)
        startActivity(intent)
    }

    private fun logout(view: View?) {
        // pushHelper is null before onViewCreated, and a click then does nothing.
        if (pushHelper != null) {
            pushHelper?.logout(requireActivity())
        }
    }

    private fun openWithdraw(view: View?) {
        val intent = Intent(requireActivity(), WithdrawActivity::class.java)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsItemBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (pushHelper != null) {
            // The status is requested again on each resume, not only once after the view is
            // created.
            pushHelper?.bindPushSwitch(binding.toggleSwitch)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One PushController per view, so the status fetch and the switch listener share one
        // AccountHelper and its statusFetched flag.
        pushHelper = PushController()
        binding.iconView.setOnClickListener { view: View -> notifyBackFromSetting(view) }
        pushHelper?.bindSwitchListener(binding.toggleSwitch)
        binding.switchRow.setOnClickListener { view: View -> performPushSwitchClick(view) }
        binding.subtitleText.setOnClickListener { v: View? -> openModifyAccount(v) }
        binding.titleText.setOnClickListener { v: View? -> logout(v) }
        binding.descriptionText.setOnClickListener { v: View? -> openWithdraw(v) }
        binding.infoLayout.setOnClickListener { view: View -> openMarketPage(view) }
        // The version label is a fixed string, formatted for example as "v 3.4.0", and not read
        // from build data.
        binding.statusText.text = String.format("v %s", "3.4.0")
    }
}
