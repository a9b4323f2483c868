/*
 * Builds a two-page pager (write form, then history) once, and gives each tab a custom view whose
 * colors and indicator change with selection. getPagerAdapter caches the adapter, and only the
 * first call's intent extras reach the write fragment. setupTabs links the tabs to the pager and
 * inflates one styled view per tab, with tab 0 shown as selected. It then registers a listener
 * that restyles tabs and moves the pager. setupTabs reads titles from the cached adapter, so
 * getPagerAdapter must be called on the same helper first.
 */
package app.inquiry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import app.binding.InquiryTabBinding
import com.google.android.material.tabs.TabLayout
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.cutBackground

class InquiryTabsHelper {
    /**
     * Null until the first getPagerAdapter call, and reused after that.
     */
    private var pagerAdapter: TabPagerAdapter? = null


    fun getPagerAdapter(fragmentManager: FragmentManager, intent: Intent?): TabPagerAdapter {
        // Later calls skip this block and return the first adapter, ignoring a new fragmentManager
        // or intent.
        if (pagerAdapter == null) {
            pagerAdapter = TabPagerAdapter(fragmentManager)

            pagerAdapter?.addFragment("1:1 문의하기", InquiryWriteFragment().apply {
                arguments = Bundle().apply {
                    // A null intent or a missing extra stores null, and the write fragment then
                    // leaves that field unfilled.
                    putString("outCodeNumber", intent?.getStringExtra("outCodeNumber"))
                    putString("type", intent?.getStringExtra("type"))
                }
            })

            pagerAdapter?.addFragment("문의내역", InquiryHistoryFragment())
        }
        return pagerAdapter!!
    }

    fun setupTabs(tabLayout: TabLayout, viewPager: ViewPager) {
        // Creates one tab per page of the pager's adapter, so tabCount below is 2 with the adapter
        // built above.
        tabLayout.setupWithViewPager(viewPager)

        val inflater = LayoutInflater.from(tabLayout.context)
        val selectedColor = ContextCompat.getColor(MyApp.instance(), R.color.bg_gray1)
        val selectedTextColor = ContextCompat.getColor(MyApp.instance(), R.color.text_black)
        val unselectedColor = ContextCompat.getColor(MyApp.instance(), R.color.bg_gray)
        val unselectedTextColor = ContextCompat.getColor(MyApp.instance(), R.color.text_gray)

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)!!
            // Inflated with no parent, so the fill-parent layout params are set by hand just
            // below.
            val binding = InquiryTabBinding.inflate(inflater, null, false)
            // If no adapter was built on this helper, the title is null and the tab shows no text.
            binding.title.text = pagerAdapter?.getPageTitle(i)
            binding.backgroundView.background = cutBackground(R.color.bg_gray2, 4, 80)
            binding.tabContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

            // The starting looks match the select() call at the end: tab 0 selected, all others
            // unselected.
            if (i == 0) {
                binding.tabContainer.setBackgroundColor(selectedColor)
                binding.title.setTextColor(selectedTextColor)
                binding.indicator.visibility = View.VISIBLE
                binding.backgroundView.visibility = View.VISIBLE
            } else {
                binding.tabContainer.setBackgroundColor(unselectedColor)
                binding.title.setTextColor(unselectedTextColor)
                binding.indicator.visibility = View.GONE
                binding.backgroundView.visibility = View.GONE
            }

            // The listener rebuilds a binding from this custom view with InquiryTabBinding.bind,
            // so the container set here is the view it restyles.
            tab.customView = binding.tabContainer
        }

        tabLayout.addOnTabSelectedListener(TabSelectionListener(unselectedColor, unselectedTextColor, viewPager, selectedColor, selectedTextColor))
        // If tab 0 is already the current tab, this only reaches onTabReselected, which does
        // nothing, because the loop above already styled it.
        tabLayout.getTabAt(0)?.select()
    }

    /**
     * Applies the selected or unselected palette to a tab's custom view and keeps the pager's page
     * in step with the chosen tab.
     */
    class TabSelectionListener(private val unselectedColor: Int, private val unselectedTextColor: Int, private val pager: ViewPager, private val selectedColor: Int, private val selectedTextColor: Int) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.let { view ->
                val binding = InquiryTabBinding.bind(view)
                binding.tabContainer.setBackgroundColor(selectedColor)
                binding.title.setTextColor(selectedTextColor)
                binding.indicator.visibility = View.VISIBLE
                binding.backgroundView.visibility = View.VISIBLE
            }
            // Passing false makes the pager jump to the page without a scroll animation.
            pager.setCurrentItem(tab.position, false)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.let { view ->
                val binding = InquiryTabBinding.bind(view)
                binding.tabContainer.setBackgroundColor(unselectedColor)
                binding.title.setTextColor(unselectedTextColor)
                binding.indicator.visibility = View.GONE
                binding.backgroundView.visibility = View.GONE
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }
}
