/*
 * Sits between the home screen and a MainHomeController, forwarding every call for adapters,
 * loading, page indicators and the area toggle straight to the controller. The view is held only
 * through a WeakReference. Because of this, the one callback that reaches back to the view, the
 * unread-push flag from loadMainHome, does nothing once the view has been collected.
 */
package main.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.adapter.BannerAdapter
import app.adapter.BannerPagerAdapter
import app.adapter.CategoryAdapter
import app.adapter.ImageListAdapter
import app.listener.ItemClickListener
import com.asksira.loopingviewpager.LoopingViewPager
import java.lang.ref.WeakReference

class HomeViewModel(view: HomeView) {
    /**
     * Holding the view weakly keeps the controller's pending callbacks from keeping the screen
     * alive.
     */
    private val view = WeakReference(view)

    private val controller: MainHomeController = MainHomeController()

    fun showDownServiceGuide(activity: FragmentActivity) {
        controller.showDownServiceGuide(activity)
    }

    fun createListAdapter(activity: FragmentActivity, index: Int): BannerAdapter {
        return controller.getBannerPager(activity, index)
    }

    fun createPagerAdapter(
        activity: FragmentActivity,
        viewPager: LoopingViewPager,
        index: Int
    ): BannerPagerAdapter {
        return controller.getLoopingPager(activity, viewPager, index)
    }

    fun loadMainHome(
        mbPosition: TextView,
        mbCount: TextView,
        cbPosition: TextView,
        cbCount: TextView
    ) {
        controller.loadMainHome(mbPosition, mbCount, cbPosition, cbCount,
            object : ItemClickListener {
                override fun onItemClick(data: Map<String, Any>) {
                    // The controller's data must hold a Boolean under "hasUnreadPush", or the cast
                    // throws.
                    val hasUnreadPush = data["hasUnreadPush"] as Boolean
                    // A view that is already gone returns null here, so the icon update is
                    // skipped.
                    view.get()?.setSelectedIcon(hasUnreadPush)
                }
            })
    }

    fun createProductAdapter(activity: FragmentActivity): CategoryAdapter {
        return controller.getCategoryAdapterOrCreate(activity)
    }

    fun loadProductList(activity: FragmentActivity) {
        controller.loadProductList(activity)
    }

    fun createHistoryAdapter(activity: FragmentActivity): ImageListAdapter {
        return controller.getUsefulInfoAdapterOrCreate(activity)
    }

    fun resetSelection() {
        // Resetting the selection is done by asking the controller to reload the categories.
        controller.reloadCategories()
    }

    fun bindPageIndicator(viewPager: ViewPager, current: TextView, total: TextView, index: Int) {
        controller.bindPageIndicator(viewPager, current, total, index)
    }

    fun toggleArea(
        duration: Long,
        scrollView: NestedScrollView,
        toggleButton: View,
        areaInfo: ConstraintLayout,
        arrow: ImageView
    ) {
        controller.toggleArea(duration, scrollView, toggleButton, areaInfo, arrow)
    }

    fun refreshHome() {
        // A home refresh only asks the controller to load the old dongs again.
        controller.loadOldDongs()
    }
}
