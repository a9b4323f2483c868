/*
 * Runs the app's main screen, a view pager and tab layout inside a sliding panel set up and driven
 * by MainPresenter, plus speech and permission buttons. Extras from a launch or a new intent are
 * copied into a map and routed by their "menu" value to a notice detail, a web page or the inquiry
 * screen. Exiting takes two back presses within two seconds, and it clears stored request data
 * and, without auto-login, the saved user. Activity and permission results are passed on to the
 * presenter.
 */
package kr.co.jallavo.activityMain

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.binding.MainBinding
import app.home.MainPresenter
import app.home.MainView
import app.inquiry2.RequestStore
import app.model.User2
import com.orhanobut.hawk.Hawk
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kr.co.jallavo.R
import kr.co.jallavo.activityInquire.InquireActivity
import kr.co.jallavo.activityNotification.NotificationDetailActivity
import kr.co.jallavo.activitySpeech.SpeechActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.showCustomToast

class MainActivity : AppCompatActivity(), MainView {
    private lateinit var binding: MainBinding
    private val presenter = MainPresenter(this)
    /**
     * Set by the first back press at the root page and reset by a delayed task two seconds later;
     * while it is true, another back press exits.
     */
    private var exitPending = false

    private fun dispatchPushMenu(dest: Map<String, Any?>?) {
        // Extras with no menu are skipped, including the literal string "null". Notice and payment
        // menus also need a non-blank "idx", and unknown menus do nothing.
        if ((dest == null) || dest.isEmpty()) {
            return
        }
        val menu = dest["menu"] as? String
        if ((menu == "null") || (menu == null)) {
            return
        }
        when (menu) {
            "notice", "event" -> {
                if ((dest["idx"] as? String).isNullOrBlank()) {
                    return
                }
                startActivity(Intent(this, NotificationDetailActivity::class.java).apply {
                    putExtra("idx", dest["idx"] as String)
                })
            }

            "request_downservice", "done", "confirm", "request_collect" -> {
                if ((dest["idx"] as? String).isNullOrBlank()) {
                    return
                }
                startActivity(Intent(this, WebActivity::class.java).apply {
                    // Builds the payment detail page URL with the pushed idx as requestIdx and, as
                    // userIdx, the idx of the User2 stored in Hawk under "user".
                    putExtra("url", "http://app-service.example/app/payment_info_detail.html?requestIdx=" + dest["idx"] + "&userIdx=" + Hawk.get<User2>("user").idx)
                })
            }

            "inquire" -> Intent(this, InquireActivity::class.java)
                .apply { putExtra("from", "push") }
                .also { startActivity(it) }

            else -> {
            }
        }
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun finish() {
        // Unless auto-login is on (an absent flag counts as off), the saved user and the flag are
        // removed before finishAffinity closes this activity and those below it with the same
        // affinity.
        if (!Hawk.get("autoLogin", false)) {
            Hawk.delete("autoLogin")
            Hawk.delete("user")
            if (Hawk.contains("user")) {
                Hawk.delete("user")
            }
        }
        super.finishAffinity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(binding.tabLayout, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Until the presenter reports the root page of the panel and pager, the back press goes no
        // further here.
        if (!presenter.isRootPage(binding.slidePanel, binding.viewPager)) {
            return
        }

        if (exitPending) {
            RequestStore.clear()
            finish()
            return
        }
        exitPending = true
        showToast(resources.getString(R.string.close_app))
        // For example, a second press 1.5 s after the first exits the app; at 2.5 s the flag has
        // already been reset, so the toast shows again.
        Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // activity starts. The map permission step is retried without a launcher only when no
        // permission was denied.
        val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (!result.containsValue(false)) {
                presenter.requestMapPermission(this@MainActivity, null)
            }
        }
        presenter.prepare()
        binding.viewPager.apply {
            adapter = presenter.createPagerAdapter(supportFragmentManager)
            // Every page stays attached off screen; with no adapter the limit falls back to 0.
            offscreenPageLimit = adapter?.count ?: 0
        }
        presenter.setupViews(binding.slidePanel, binding.viewPager, binding.tabLayout)
        binding.speechButton.setOnClickListener {
            val loc = Hawk.get<Any>("location") as? MutableMap<*, *>
            if (loc?.get("isFuniture") == "Y") {
                startActivity(Intent(this, SpeechActivity::class.java))
            } else if (loc?.get("idx").toString().toDouble() < 0) {
                showCustomToast(this, browsingNotice)
            } else {
                showCustomToast(this, "해당 지역은 이용가능지역이 아닙니다.\n이용가능지역을 확인 후 이용해 주시기 바랍니다.")
            }
        }
        binding.permissionButton.setOnClickListener { presenter.requestMapPermission(this, permissionLauncher) }
        binding.slidePanel.apply { setFadeOnClickListener { panelState = SlidingUpPanelLayout.PanelState.COLLAPSED } }

        presenter.init(this)

        intent?.extras?.let {
            val extraMap = mutableMapOf<String, Any?>()
            it.keySet().forEach { key ->
                extraMap[key] = it.get(key)
            }
            dispatchPushMenu(extraMap)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        intent?.extras?.let {
            val extraMap = mutableMapOf<String, Any?>()
            it.keySet().forEach { key ->
                extraMap[key] = it.get(key)
            }
            dispatchPushMenu(extraMap)
        }

        if (intent != null) {
            presenter.handleNewIntent(this, binding.viewPager, intent)
        } else {
            super.onNewIntent(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // Request code 10 goes to its own presenter handler; every other code is passed to
            // handlePermissionsResult together with the tab layout.
            presenter.handlePermissionRequest(this)
        } else {
            presenter.handlePermissionsResult(binding.tabLayout, requestCode, permissions, grantResults)
        }
    }

    private val browsingMessage = "현재 둘러보기 중입니다.\n\n"
    /**
     * Built at construction, so browsingMessage must stay declared above it. The span sets the
     * text after that opening line to 16 dp and leaves the opening line at the default size.
     */
    private val browsingNotice: SpannableString =
        SpannableString(browsingMessage + "이용가능지역이 아닐 경우, 관할 지자체에 소중한 의견을 전달해 주시면 빠르게 운영될 수 있습니다.").apply {
            setSpan(AbsoluteSizeSpan(16, true), browsingMessage.length, length, 0)
        }
}
