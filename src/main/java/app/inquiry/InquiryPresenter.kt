/*
 * Hands adapter creation and tab setup to one InquiryTabsHelper, so both calls share its cached
 * adapter. getPagerAdapter has to run before setupTabs, or the tabs get blank titles.
 */
package app.inquiry

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class InquiryPresenter(view: InquireView) {

    private val viewRef = WeakReference(view)
    private val tabsHelper = InquiryTabsHelper()

    fun getPagerAdapter(fragmentManager: FragmentManager, intent: Intent?): TabPagerAdapter {
        return tabsHelper.getPagerAdapter(fragmentManager, intent)
    }

    fun setupTabs(tabLayout: TabLayout, viewPager: ViewPager) {
        tabsHelper.setupTabs(tabLayout, viewPager)
    }

}
