// Stand-in for com.asksira.loopingviewpager.LoopingViewPager (LoopingViewPager library), which
// no registry here serves. Written from its callers (app/adapter/BannerPagerAdapter.kt,
// main/home/HomeFragment.kt, app/binding/HomeScreenBinding.java): only the members they use.
package com.asksira.loopingviewpager

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that loops over a [LoopingPagerAdapter]: on reaching one of the adapter's 2 extra
 * end pages it jumps, without animation, to the real page showing the same item. With
 * [isAutoScroll] it also moves to the next page every [interval] ms while resumed.
 */
class LoopingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * This stub reads no LoopingViewPager attributes from attrs; the library sets auto-scroll and
     * its interval from them.
     */
    var isAutoScroll = false
    var interval = 5000L

    private val scrollHandler = Handler(Looper.getMainLooper())
    private val autoScroll = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            scrollHandler.postDelayed(this, interval)
        }
    }

    // Puts the pager on the first real page once a looping adapter has items.
    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            val looping = adapter as? LoopingPagerAdapter<*> ?: return
            if (looping.isLooping && currentItem == 0) setCurrentItem(1, false)
        }
    }

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            private var state = SCROLL_STATE_IDLE

            override fun onPageScrollStateChanged(state: Int) {
                this.state = state
                if (state == SCROLL_STATE_IDLE) jumpFromEnd()
            }

            // A page set without scrolling (setCurrentItem(i, false)) sends no state change.
            override fun onPageSelected(position: Int) {
                if (state == SCROLL_STATE_IDLE) scrollHandler.post { jumpFromEnd() }
            }
        })
    }

    private fun jumpFromEnd() {
        val looping = adapter as? LoopingPagerAdapter<*> ?: return
        if (!looping.isLooping) return
        val count = looping.count
        when (currentItem) {
            0 -> setCurrentItem(count - 2, false)
            count - 1 -> setCurrentItem(1, false)
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        this.adapter?.unregisterDataSetObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerDataSetObserver(dataObserver)
        if ((adapter as? LoopingPagerAdapter<*>)?.isLooping == true) setCurrentItem(1, false)
    }

    fun pauseAutoScroll() {
        scrollHandler.removeCallbacks(autoScroll)
    }

    fun resumeAutoScroll() {
        scrollHandler.removeCallbacks(autoScroll)
        if (isAutoScroll) scrollHandler.postDelayed(autoScroll, interval)
    }

    override fun onDetachedFromWindow() {
        pauseAutoScroll()
        super.onDetachedFromWindow()
    }
}
