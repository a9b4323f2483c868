// Stand-in for com.asksira.loopingviewpager.LoopingPagerAdapter (LoopingViewPager library), which
// no registry here serves. Written from its callers (app/adapter/BannerPagerAdapter.kt,
// main/home/MainHomeController.kt): only the members they use.
package com.asksira.loopingviewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages over [itemList]. When [isInfinite] and there are at least 2 items, the adapter holds 2
 * extra pages: position 0 repeats the last item and position count-1 the first, so that
 * [LoopingViewPager] can jump from either end to its real twin and the pages seem to loop.
 */
abstract class LoopingPagerAdapter<T>(itemList: List<T>?, private val isInfinite: Boolean) : PagerAdapter() {

    /** The items shown; setting it refreshes the pager. */
    var itemList: List<T>? = itemList
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Number of real items (without the 2 looping pages). */
    val listCount: Int
        get() = itemList?.size ?: 0

    /** True when the 2 extra looping pages are present. */
    internal val isLooping: Boolean
        get() = isInfinite && listCount > 1

    /** Makes the page view for the item at [listPosition]. */
    protected abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View

    /** Fills [convertView] with the item at [listPosition]. */
    protected abstract fun bindView(convertView: View, listPosition: Int, viewType: Int)

    fun getItem(listPosition: Int): T? = itemList?.getOrNull(listPosition)

    /** Maps a pager position to a position in [itemList]. */
    internal fun toListPosition(position: Int): Int {
        val n = listCount
        if (!isLooping) return position
        return when (position) {
            0 -> n - 1
            n + 1 -> 0
            else -> position - 1
        }
    }

    override fun getCount(): Int = if (isLooping) listCount + 2 else listCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val listPosition = toListPosition(position)
        val view = inflateView(0, container, listPosition)
        bindView(view, listPosition, 0)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    // Items can change under the same positions, so every page is rebuilt on a data change.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
