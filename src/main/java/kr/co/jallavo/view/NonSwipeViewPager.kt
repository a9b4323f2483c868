/*
 * ViewPager that ignores all touch input, so pages only change through code. Single-argument
 * setCurrentItem jumps to the page without animation. At construction, the private scroller is
 * replaced through reflection so that smooth scrolls take a fixed duration.
 */
package kr.co.jallavo.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

class NonSwipeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    init {
        replaceScroller()
    }

    // Swaps ViewPager's internal scroller field for one with a fixed scroll duration.
    private fun replaceScroller() {
        try {
            ViewPager::class.java.getDeclaredField("mScroller").let {
                it.isAccessible = true
                // If reflection fails, the exception is printed and the default scroller stays in
                // place.
                it.set(this, FixedDurationScroller(context))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false from both touch methods means swipes never turn pages and touch events
        // are not consumed here.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    inner class FixedDurationScroller(context: Context) :
        Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(
            startX: Int,
            startY: Int,
            dx: Int,
            dy: Int,
            duration: Int
        ) {
            // Any requested duration is ignored, so every smooth page scroll takes 350 ms with
            // deceleration.
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
