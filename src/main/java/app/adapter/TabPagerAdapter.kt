/*
 * Holds a list of fragments with their tab titles for a ViewPager, filled through addFragment.
 * Each page is reported as changed on every position query, and when a page is destroyed the
 * adapter adjusts nested scrolling on RecyclerView children of the container and requests a new
 * layout.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.PausableFragment

class TabPagerAdapter(fm: FragmentManager, behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) : FragmentPagerAdapter(fm, behavior) {

    /**
     * fragments and titles are parallel lists: index i in one matches index i in the other, which
     * addFragment keeps by appending to both.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun getCount(): Int {
        return fragments.size
    }

    // Every page is reported as changed, so the pager re-creates it.
    override fun getItemPosition(fragment: Any): Int {
        // A PausableFragment also gets loadHistory() each time the pager asks, for example after
        // notifyDataSetChanged.
        if (fragment is PausableFragment) {
            fragment.loadHistory()
        }
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        val fragment = obj as Fragment
        if (fragment.view != null) {
            // count is the number of pages, not of container children; getChildAt returns null
            // past the last child, which fails the is check.
            for (i in 0 until count) {
                if (container.getChildAt(i) is RecyclerView) {
                    (container.getChildAt(i) as RecyclerView).isNestedScrollingEnabled = false
                }
            }
            if (fragment.view is RecyclerView) {
                (fragment.view as RecyclerView).isNestedScrollingEnabled = true
            }
            container.requestLayout()
        }
    }

    fun addFragment(title: String, fragment: Fragment) {
        titles.add(title)
        fragments.add(fragment)
    }
}
