/*
 * Runs the home screen: it inflates HomeScreenBinding, wires click handlers that open web, search,
 * location-picker and product screens, and fills two auto-scrolling pagers, a 4-column grid, a
 * horizontal history list, a pager and a vertical list with adapters built by HomeViewModel. The
 * "location" map stored in Hawk is the shared state; it decides the address footnote, which cards
 * are visible and which toast the avatar shows. onCreateView must assign binding before any other
 * lifecycle method touches it. onViewCreated wires everything and loads data, onResume reloads and
 * recomputes card visibility, onPause collapses the info panel and pauses the pagers, and a
 * successful location-picker result reloads the screen for the new area.
 */
package main.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.HomeScreenBinding
import app.model.User2
import com.orhanobut.hawk.Hawk
import kr.co.jallavo.R
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.activityLocation.Location.LocationActivity
import kr.co.jallavo.activitySearch.ActivitySearch
import kr.co.jallavo.activityServiceProvider.ServiceProviderActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.vellaria.activityProduct.VellaRiaProductActivity
import kr.co.jallavo.collect.activityProduct.CollectProductActivity

/**
 * Implements HomeView so the view model, which is built with this fragment, can call back into it;
 * setSelectedIcon is the HomeView override here.
 */
class HomeFragment : Fragment(),
    HomeView {
    private lateinit var binding: HomeScreenBinding

    /**
     * Built on first access and then reused for the fragment's lifetime, with this fragment passed
     * in as its HomeView.
     */
    private val viewModel by lazy {
        HomeViewModel(
            this
        )
    }
    /**
     * Holds the last value passed to setSelectedIcon.
     */
    private var selected = false


    private val browsingPrefix = "현재 둘러보기 중입니다.\n\n"
    /**
     * The span runs from the end of the prefix to the end of the text, so only the second sentence
     * is drawn at 16dp (true means the size is in density-independent units). The prefix is 15
     * characters long, including the two line breaks, so the span covers index 15 through the last
     * character.
     */
    private val noticeMessage = SpannableString(
        buildString {
            append(browsingPrefix)
            append("이용가능지역이 아닐 경우, 관할 지자체에 소중한 의견을 전달해 주시면 빠르게 운영될 수 있습니다.")
        }
    ).apply {
        setSpan(
            AbsoluteSizeSpan(16, true),
            browsingPrefix.length,
            length,
            0
        )
    }

    /**
     * Path segment placed between the server base string and the page name in the terms, privacy
     * and push-alarm URLs.
     */
    private val appPath = "app"

    /**
     * Used by the first-card listener set in onResume; it does the same thing as onRetryClick.
     */
    private fun onRefreshClick(v: View) {
        viewModel.showDownServiceGuide(requireActivity())
    }


    private fun onRetryClick(v: View) {
        viewModel.showDownServiceGuide(requireActivity())
    }

    /**
     * Opens the web screen with a title and URL extra; openBenefitFaq sends exactly the same
     * extras.
     */
    private fun openBenefitGuide(v: View) {
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("title", "예시앱")
        intent.putExtra("url", "https://links.example/guide1")
        startActivity(intent)
    }

    /**
     * openDeliveryFaq sends exactly the same extras as this handler.
     */
    private fun openDeliveryGuide(v: View) {
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("title", "예시앱")
        intent.putExtra("url", "https://links.example/guide2")
        startActivity(intent)
    }

    private fun openBenefitFaq(v: View) {
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("title", "예시앱")
        intent.putExtra("url", "https://links.example/guide1")
        startActivity(intent)
    }

    private fun openDeliveryFaq(v: View) {
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("title", "예시앱")
        intent.putExtra("url", "https://links.example/guide2")
        startActivity(intent)
    }


    /**
     * 측정된 원래 높이를 태그에 저장한 뒤 정보 영역을 접는다.
     */
    private fun collapsePanelInitially() {
        with(binding.btnInfoPanelToggle) {
            // onViewCreated posts this method, so it runs after the EXPAND tag has already been
            // set there; the panel therefore starts collapsed with the button tag matching.
            tag = MainHomeController.Companion.ToggleState.COLLAPSE
            with(binding.areaInfo) {
                // measuredHeight is only meaningful after a layout pass, which is why this runs
                // from a posted callback; the full height is saved in the tag before the height is
                // zeroed.
                tag = measuredHeight
                with(layoutParams) {
                    height = 0
                    // Assigning the params back requests a new layout, so the height of 0 takes
                    // effect.
                    binding.areaInfo.layoutParams = this
                }
            }
        }
    }

    /**
     * 정보 영역을 토글한 뒤 아래로 스크롤한다.
     */
    private fun togglePanel(v: View) {
        viewModel.toggleArea(
            duration = 150,
            scrollView = binding.scrollView,
            toggleButton = binding.btnInfoPanelToggle,
            areaInfo = binding.areaInfo,
            arrow = binding.icInfoPanelArrow
        )
        // The 160 ms delay is 10 ms longer than the 150 ms toggle duration, so the scroll to the
        // bottom happens after the toggle's duration has elapsed and can reach the panel's new
        // extent.
        binding.scrollView.postDelayed({
            scrollInfoPanelDown()
        }, 160)
    }

    private fun scrollInfoPanelDown() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * 사업자 정보가 표출
     */
    private fun openServiceProvider(v: View) {
        val intent = Intent(requireActivity(), ServiceProviderActivity::class.java)
        startActivity(intent)
    }

    /**
     * 이용 약관 확인 페이지를 호출한다.
     */
    private fun openTermsOfUse(v: View) {
        // The base address comes from a string resource. The terms and privacy handlers load the
        // same page and differ only in the category query value.
        val server = resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "$server/$appPath/terms_of_use.html?category=서비스")
        startActivity(intent)
    }

    /**
     * 개인정보 취급 방침 페이지를 호출한다.
     */
    private fun openPrivacyPolicy(v: View) {
        val server = resources.getString(R.string.server)
        val intent = Intent(requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "$server/$appPath/terms_of_use.html?category=개인정보")
        startActivity(intent)
    }

    /**
     * Reads the stored location map. The search screen opens only when its furniture flag is
     * exactly "Y"; otherwise the idx value chooses which toast to show.
     */
    private fun onServiceAreaClick(v: View) {
        val location =
            Hawk.get<Any?>("location") as? MutableMap<String, Any?>
        if (location?.get("isFuniture") == "Y") {
            val intent = Intent(requireActivity(), ActivitySearch::class.java)
            startActivity(intent)
        } else if (location?.get("idx").toString().toDouble() < 0) {
            showCustomToast(
                requireActivity(),
                noticeMessage
            )
        } else {
            showCustomToast(
                requireActivity(),
                "해당 지역은 이용가능지역이 아닙니다.\n이용가능지역을 확인 후 이용해 주시기 바랍니다."
            )
        }
    }

    /**
     * 지역 선택 화면을 호출합니다.
     */
    private fun openLocationPicker(v: View) {
        val intent = Intent(requireActivity(), LocationActivity::class.java)
        intent.putExtra("main", true)
        // Request code 0 is the one onActivityResult treats as a location-picker result.
        startActivityForResult(intent, 0)
    }

    /**
     * 푸시 알림 설정 페이지를 호출한다.
     */
    private fun openPushAlarmSettings(v: View) {
        // Requires a User2 stored under "user"; its idx is passed to the push-alarm page as the
        // userIdx query value.
        val id = Hawk.get<User2>("user").idx
        val intent = Intent(requireActivity(), WebActivity::class.java)
        val server = resources.getString(R.string.server)
        intent.putExtra("url", "$server/$appPath/push_alarm.html?userIdx=$id")
        startActivity(intent)
    }

    /**
     * Saves the flag and swaps the bell icon between its on and off drawables.
     */
    override fun setSelectedIcon(selected: Boolean) {
        this.selected = selected
        binding.iconImage.setImageResource(
            if (selected)
                R.drawable.ic_bell_on
            else
                R.drawable.ic_bell_off
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful location pick, the selection is reset and both pager indicators are
        // reloaded for the new area before the address is shown.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val location = Hawk.get<Any?>("location") as? MutableMap<String, Any?>
            viewModel.resetSelection()
            viewModel.loadMainHome(
                binding.titleMBPosition,
                binding.titleMBCount,
                binding.titleCBPosition,
                binding.titleCBCount
            )
            if (!location.isNullOrEmpty()) {
                // The lot-number address wins when it is a String; otherwise the road address is
                // cast with a hard cast, so it must then be a String or this line throws.
                val address =
                    (location["lnmAdres"] as? String) ?: (location["rnAdres"] as String)
                binding.footnoteText.text = address
                viewModel.loadProductList(requireActivity())
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Result code 1 with RESULT_OK opens the collect-product screen preset to the
            // furniture category, with flags marking a main-screen entry and a down-service check.
            val selectedCategory = hashMapOf<String, String>(("title" to "가구"))
            val intent = Intent(requireActivity(), CollectProductActivity::class.java)
            intent.putExtra("selectedCategory", selectedCategory)
            intent.putExtra("downServiceCheck", true)
            intent.putExtra("collectEntryFromMain", true)
            startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            HomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // When the panel is expanded, it is toggled with duration 0 so it collapses at once.
        // Otherwise the scroll view jumps back to the top, so the screen starts from a known state
        // when it returns.
        with(binding) {
            bannerPager.pauseAutoScroll()
            bottomPager.pauseAutoScroll()
            if (btnInfoPanelToggle.tag == MainHomeController.Companion.ToggleState.EXPAND) {
                viewModel.toggleArea(
                    duration = 0,
                    scrollView = scrollView,
                    toggleButton = btnInfoPanelToggle,
                    areaInfo = areaInfo,
                    arrow = icInfoPanelArrow
                )
            } else {
                scrollView.fullScroll(View.FOCUS_UP)
            }
            super.onPause()
        }
    }

    /**
     * Reloads the pager indicators and recomputes both cards on every resume, because the stored
     * location may have changed while the fragment was away.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadMainHome(
            binding.titleMBPosition,
            binding.titleMBCount,
            binding.titleCBPosition,
            binding.titleCBCount
        )
        binding.bannerPager.resumeAutoScroll()
        with(binding.firstCard) {
            // The double-bang requires the location map to be stored; only an exact "Y" makes the
            // first card visible.
            val location = (Hawk.get<Any?>("location") as? MutableMap<String, Any?>)!!
            if (location["isDownService"] == "Y") {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // This replaces the onRetryClick listener set in onViewCreated. Both handlers open the
        // down-service guide.
        binding.firstCard.setOnClickListener {
            onRefreshClick(it)
        }
        with(binding.secondCard) {
            val location = (Hawk.get<Any?>("location") as? MutableMap<String, Any?>)!!
            // The two Y/N flags select one of four layouts: both "N" hides the card; one "Y" shows
            // the second card with a single matching icon or badge; both "Y" shows the row layout
            // instead. Any other value matches no branch and leaves visibility unchanged.
            if (location["isVellaRia"] == "N" && location["isYeogiMall"] == "N") {
                visibility = View.GONE
            } else if (location["isVellaRia"] == "Y" && location["isYeogiMall"] == "N") {
                binding.secondCard.visibility = View.VISIBLE
                binding.rowLayout.visibility = View.GONE
                binding.badgeImage.visibility = View.GONE
                binding.secondIcon.visibility = View.VISIBLE
            } else if (location["isVellaRia"] == "N" && location["isYeogiMall"] == "Y") {
                binding.secondCard.visibility = View.VISIBLE
                binding.rowLayout.visibility = View.GONE
                binding.secondIcon.visibility = View.GONE
                binding.badgeImage.visibility = View.VISIBLE
            } else if (location["isVellaRia"] == "Y" && location["isYeogiMall"] == "Y") {
                binding.secondCard.visibility = View.VISIBLE
                binding.secondIcon.visibility = View.GONE
                binding.badgeImage.visibility = View.GONE
                binding.rowLayout.visibility = View.VISIBLE
            }
        }
        binding.bottomPager .resumeAutoScroll()
        viewModel.refreshHome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.areaInfo) {
            // Posted so the collapse runs after the first layout, when areaInfo has a measured
            // height.
            post { collapsePanelInitially() }
        }
        with(binding.avatarImage) {
            setOnClickListener {
                onServiceAreaClick(it)
            }
        }
        val location = Hawk.get<Any?>("location") as? MutableMap<String, Any?>
        if (!location.isNullOrEmpty()) {
            // Unlike onActivityResult, both lookups are safe casts here, so a missing address just
            // leaves the footnote empty.
            val address = (location["lnmAdres"] as? String) ?: (location["rnAdres"] as? String)
            binding.footnoteText.text = address
        }
        with(binding.footnoteText) {
            setOnClickListener {
                openLocationPicker(it)
            }
        }
        with(binding.iconImage) {
            setOnClickListener {
                openPushAlarmSettings(it)
            }
        }
        // The banner pager is built with index 0 and linked to the MB position and count views;
        // loadMainHome receives those same views as its first pair.
        with(binding.bannerPager) {
            adapter = viewModel.createPagerAdapter(requireActivity(), this, 0)
            // Keeps one page on each side of the current page created ahead of time.
            offscreenPageLimit = 1
            viewModel.bindPageIndicator(
                this,
                binding.titleMBPosition,
                binding.titleMBCount,
                0
            )
        }
        // Products are shown four per row.
        with(binding.gridView) {
            layoutManager = GridLayoutManager(context, 4)
            adapter = viewModel.createProductAdapter(requireActivity())
        }
        with(binding.firstCard) {
            // Same visibility rule that onResume applies again on every resume.
            val location = (Hawk.get<Any?>("location") as? MutableMap<String, Any?>)!!
            if (location["isDownService"] == "Y") {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // Temporary listener; onResume replaces it before the user can interact with the screen.
        with(binding.firstCard) {
            setOnClickListener {
                onRetryClick(it)
            }
        }
        with(binding.secondCard) {
            val location = (Hawk.get<Any?>("location") as? MutableMap<String, Any?>)!!
            if (location["isVellaRia"] == "N" && location["isYeogiMall"] == "N") {
                visibility = View.GONE
            } else if (location["isVellaRia"] == "Y" && location["isYeogiMall"] == "N") {
                binding.secondCard.visibility = View.VISIBLE
                binding.rowLayout.visibility = View.GONE
                binding.badgeImage.visibility = View.GONE
                binding.secondIcon.visibility = View.VISIBLE
            } else if (location["isVellaRia"] == "N" && location["isYeogiMall"] == "Y") {
                binding.secondCard.visibility = View.VISIBLE
                binding.rowLayout.visibility = View.GONE
                binding.secondIcon.visibility = View.GONE
                binding.badgeImage.visibility = View.VISIBLE
            } else if (location["isVellaRia"] == "Y" && location["isYeogiMall"] == "Y") {
                binding.secondCard.visibility = View.VISIBLE
                binding.secondIcon.visibility = View.GONE
                binding.badgeImage.visibility = View.GONE
                binding.rowLayout.visibility = View.VISIBLE
            }
        }
        binding.secondIcon.setOnClickListener {
            startActivity(Intent(requireActivity(), VellaRiaProductActivity::class.java))
        }
        binding.badgeImage.setOnClickListener {
            openDeliveryGuide(it)
        }
        binding.thirdCard.setOnClickListener {
            startActivity(Intent(requireActivity(), VellaRiaProductActivity::class.java))
        }
        binding.badgeCard.setOnClickListener {
            openDeliveryFaq(it)
        }
        // The bottom pager uses index 1 and is linked to the CB position and count views, matching
        // the second pair passed to loadMainHome.
        with(binding.bottomPager) {
            adapter = viewModel.createPagerAdapter(requireActivity(), this, 1)
            viewModel.bindPageIndicator(this, binding.titleCBPosition, binding.titleCBCount, 1)
        }
        with(binding.historyList) {
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = viewModel.createHistoryAdapter(requireActivity())
        }
        // The view model builds this adapter with index 2 and the vertical list's adapter with
        // index 3.
        with(binding.viewPager) {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter =
                viewModel.createListAdapter(
                    requireActivity(),
                    2
                )
        }
        with(binding.listView) {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = viewModel.createListAdapter(requireActivity(), 3)
        }
        with(binding.btnInfoPanelToggle) {
            // Marks the panel as expanded, matching its laid-out state; the posted collapse then
            // changes this tag to COLLAPSE.
            tag = MainHomeController.Companion.ToggleState.EXPAND
            setOnClickListener {
                togglePanel(it)
            }
        }
        with(binding.titleText) {
            setOnClickListener {
                openServiceProvider(it)
            }
        }
        with(binding.infoText) {
            setOnClickListener {
                openTermsOfUse(it)
            }
        }
        with(binding.nameText) {
            setOnClickListener {
                openPrivacyPolicy(it)
            }
        }
        // Loading starts only after all adapters above are attached, so the results have views to
        // fill.
        viewModel.loadProductList(requireActivity())
        viewModel.loadMainHome(
            binding.titleMBPosition,
            binding.titleMBCount,
            binding.titleCBPosition,
            binding.titleCBCount
        )
    }
}
