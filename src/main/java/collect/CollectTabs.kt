/*
 * Sets up four status tabs, each a CollectListFragment given its status argument, and keeps their
 * headers in step with the pager. createAdapter builds and caches the TabPagerAdapter, and
 * setupTabs links the TabLayout to the ViewPager and gives each tab a custom header view.
 * fetchCollectCounts fills the number shown in each header. The selected page index is held in
 * currentPage so that saveState and setupTabs can restore it. Headers take their titles from the
 * cached adapter, so createAdapter is expected to run before setupTabs.
 */
package collect

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import app.binding.TabItem2Binding
import app.model.User2
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.dpToPx
import kr.co.jallavo.hide
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response
import app.common.PausableFragment
import app.listener.ResultCallback

class CollectTabs {

    /**
     * Created once by createAdapter and then reused; onPause, onResume and the tab titles all read
     * it, and they do nothing or show no title while it is null.
     */
    private var adapter: TabPagerAdapter? = null

    /**
     * 모든 Fragment에 대해서 호출되어야 함
     */
    fun onPause() {
        adapter?.run {
            for (i in 0 until count) {
                val item = this.getItem(i)
                if (item is PausableFragment) {
                    item.onPause()
                }
            }
        }
    }

    /**
     * 모든 Fragment에 대해서 호출되어야 함
     */
    fun onResume() {
        adapter?.run {
            for (i in 0 until count) {
                val item = this.getItem(i)
                if (item is PausableFragment) {
                    // Resuming reloads each fragment's data through loadHistory rather than
                    // passing on an onResume call.
                    item.loadHistory()
                }
            }
        }
    }

    /**
     * Index of the selected page; the pager listener updates it and saveState stores it under
     * "CURRENT_PAGE".
     */
    private var currentPage = 0

    fun fetchCollectCounts(tabLayout: TabLayout?, listener: ResultCallback) {
        val me = Hawk.get("user") as User2

        val params: Map<String, Any> = HashMap<String, Any>().apply {
            put("userIdx", me.idx)
        }

        // The request carries only the user index; CountObserver writes the counts straight into
        // the tab headers and never calls onSuccess.
        JallavoApi.post("get_list_collect_count.php", params)
            .subscribe(CountObserver(listener, tabLayout))
    }

    fun saveState(outState: Bundle) {
        outState.putInt("CURRENT_PAGE", currentPage)
    }

    fun setupTabs(tabLayout: TabLayout, viewPager: ViewPager, savedInstanceState: Bundle?) {
        // A restored state overrides currentPage; with no saved state the value already held is
        // kept, which is 0 at first.
        savedInstanceState?.run {
            currentPage = this.getInt("CURRENT_PAGE", 0)
        }

        tabLayout.setupWithViewPager(viewPager)

        // Restores the saved page once the tab strip is linked to the pager.
        viewPager.currentItem = currentPage

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })

        tabLayout.apply {
            val inflater = LayoutInflater.from(context)

            // Indexed by tab position; slot 0 is a placeholder because the first tab gets no icon.
            val icons = arrayListOf(
                0,
                R.drawable.ic_dot_square_lg_blue,
                R.drawable.ic_dot_square_lg_orange,
                R.drawable.ic_dot_square_lg_gray
            )

            for (i in 0 until tabCount) {
                val tab = getTabAt(i)!!

                val tabBinding = TabItem2Binding.inflate(inflater, null, false)

                tabBinding.titleTabName.text = adapter?.getPageTitle(i)

                // Tabs after the first get icons[i] on the left with 4 dp of padding; the first
                // tab gets no icon and is given the same black text and font that onTabUnselected
                // applies.
                if (i > 0) {
                    icons.run {
                        tabBinding.titleTabName.setCompoundDrawablesWithIntrinsicBounds(
                            this[i],
                            0,
                            0,
                            0
                        )
                    }
                    tabBinding.titleTabName.compoundDrawablePadding = 4.dpToPx()
                } else {
                    val colorNormal = ContextCompat.getColor(MyApp.instance(), R.color.black)
                    tabBinding.run {
                        titleTabName.setTextColor(colorNormal)
                        countTabName.setTextColor(colorNormal)
                        titleTabName.typeface =
                            ResourcesCompat.getFont(MyApp.instance(), R.font.nanumsquare_neov_bd)
                        countTabName.typeface =
                            ResourcesCompat.getFont(MyApp.instance(), R.font.nanumsquare_neov_bd)
                    }
                }

                // The divider is hidden on the last header only, so one divider separates each
                // pair of neighbouring tabs.
                if (i == tabLayout.tabCount - 1) {
                    tabBinding.divider.hide()
                }

                // Match parent so the custom view fills the whole tab.
                tabBinding.root.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )

                tab.customView = tabBinding.root
            }

            // Registered after the custom views exist, since the listener restyles each header
            // through tab.customView.
            addOnTabSelectedListener(TabSelectedListener(viewPager))
        }
    }

    fun createAdapter(fragmentManager: FragmentManager): TabPagerAdapter {
        // Built once; later calls return the cached adapter, so the four fragments are created
        // only on the first call.
        return adapter ?: TabPagerAdapter(fragmentManager).apply {
            // The order of the pages here fixes the tab order, which CountObserver's count array
            // relies on: all, purchased, done, refund.
            val allPage = CollectListFragment().apply {
                arguments = Bundle().apply {
                    putString("status", "all")
                }
            }
            addFragment("전체", allPage)

            val purchasedPage = CollectListFragment().apply {
                arguments = Bundle().apply {
                    putString("status", "purchased")
                }
            }
            addFragment("신청완료", purchasedPage)

            val donePage = CollectListFragment().apply {
                arguments = Bundle().apply {
                    putString("status", "done")
                }
            }
            addFragment("완료내역", donePage)

            val refundPage = CollectListFragment().apply {
                arguments = Bundle().apply {
                    putString("status", "refund")
                }
            }
            addFragment("취소·환불", refundPage)

            adapter = this
        }
    }

    class TabSelectedListener(
        private val pager: ViewPager
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        /**
         * Styles the header as active, with brand2 text, a brand2 icon tint and the bold font,
         * then moves the pager without animation.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.run {
                TabItem2Binding.bind(this@run).run {
                    val colorActive = ContextCompat.getColor(MyApp.instance(), R.color.brand2)
                    titleTabName.setTextColor(colorActive)
                    countTabName.setTextColor(colorActive)

                    // Only the left drawable is tinted; the first tab has none, so getOrNull
                    // yields null and nothing is tinted.
                    titleTabName.compoundDrawables?.getOrNull(0)?.apply {
                        this.colorFilter = PorterDuffColorFilter(
                            colorActive,
                            PorterDuff.Mode.SRC_IN
                        )
                    }

                    titleTabName.typeface =
                        ResourcesCompat.getFont(MyApp.instance(), R.font.nanumsquare_neob)
                    countTabName.typeface =
                        ResourcesCompat.getFont(MyApp.instance(), R.font.nanumsquare_neob)
                }
            }

            pager.setCurrentItem(tab.position, false)
        }

        /**
         * Returns the header to the normal black style; the pager is not moved here.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.run {
                TabItem2Binding.bind(this@run).run {
                    val colorNormal = ContextCompat.getColor(MyApp.instance(), R.color.black)
                    titleTabName.setTextColor(colorNormal)
                    countTabName.setTextColor(colorNormal)

                    titleTabName.compoundDrawables?.getOrNull(0)?.apply {
                        this.colorFilter = PorterDuffColorFilter(
                            colorNormal,
                            PorterDuff.Mode.SRC_IN
                        )
                    }

                    titleTabName.typeface =
                        ResourcesCompat.getFont(MyApp.instance(), R.font.nanumsquare_neov_bd)
                    countTabName.typeface =
                        ResourcesCompat.getFont(MyApp.instance(), R.font.nanumsquare_neov_bd)
                }
            }
        }
    }

    /**
     * Reads the per-status counts and writes them into the tab headers by position; when tabLayout
     * is null, only errors have any effect.
     */
    class CountObserver(
        private val resultCallback: ResultCallback,
        private val tabLayout: TabLayout?
    ) : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
        override fun onComplete() {
        }

        override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
            if (!response.isSuccessful) {
                resultCallback.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                return
            }

            val resp = response.body()!!
            if (resp.result == 0 && resp.message == "success") {

                (resp.data as Map<String, Any>?)?.let { data ->
                    val count = Array(4) { 0 }
                    // Counts are read as Number and truncated with toInt, so a value of 3.0
                    // becomes 3.
                    val countPurchased = data["purchased"] as Number
                    val countDone = data["done"] as Number
                    val countRefund = data["refund"] as Number
                    count[1] = countPurchased.toInt()
                    count[2] = countDone.toInt()
                    count[3] = countRefund.toInt()
                    // Slot 0 holds the total for the all tab and is summed while it is still 0:
                    // purchased 3, done 5 and refund 2 give 10.
                    count[0] = count.sum()

                    if (tabLayout != null) {
                        // Header i shows count[i], which assumes at most four tabs in the order
                        // createAdapter adds them.
                        for (i in 0 until tabLayout.tabCount) {
                            tabLayout.getTabAt(i)?.run {
                                this.customView?.run {
                                    TabItem2Binding.bind(this@run).run {
                                        countTabName.text = count[i].toString()
                                    }
                                }
                            }
                        }
                    }
                }

            } else {
                resultCallback.onError(resp.message.toString())
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            resultCallback.onError(MyApp.instance().resources.getString(R.string.connectServerError))
        }
    }
}
