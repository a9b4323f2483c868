/*
 * Builds and keeps a pager adapter holding a TermsFragment followed by a SignUpFragment that gets
 * the passed info map. It also tracks the selected page so permission results can go to that page.
 * The listener it hands out writes pageIndex, and forwardPermissionResult reads it. Until a page
 * is selected the index stays 0, which is the terms page.
 */
package app.login

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import java.util.HashMap

class MainPagerController {
    private var adapter: TabPagerAdapter? = null
    private var pageIndex = 0
    fun createPageChangeListener(): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                pageIndex = position
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        }
    }

    /**
     * Only the first call creates the adapter; later calls return the same one and ignore their fm
     * and info.
     */
    fun buildPagerAdapter(fm: FragmentManager, info: Map<String, Any>?): TabPagerAdapter {
        if (adapter == null) {
            adapter = TabPagerAdapter(fm)
            val termsPage = TermsFragment()
            adapter?.addFragment("", termsPage)
            val signUpPage = SignUpFragment()
            val args = Bundle()
            // A map that is not a HashMap casts to null, so the sign-up page then gets a null info
            // entry.
            args.putSerializable("info", info as? HashMap<String, Any?>)
            signUpPage.arguments = args
            adapter?.addFragment("", signUpPage)
        }
        return adapter!!
    }

    fun forwardPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val adapter = adapter ?: return
        val fragment = adapter.getItem(pageIndex) ?: return
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
