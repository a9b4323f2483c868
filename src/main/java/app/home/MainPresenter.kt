/*
 * Owns the cached tab adapter and the ViewPager reference that the main activity's callbacks are
 * routed through. setupViews stores the pager and links the tabs to it. init returns at once while
 * no pager is stored, so it must come after setupViews. Activity results and permission answers go
 * to the page under the selected tab, isRootPage filters back presses, and requestMapPermission
 * gates the map screen on location permissions.
 */
package app.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kr.co.jallavo.activityLocation.Map.MapActivity
import java.lang.ref.WeakReference

/**
 * Builds the main tabs and routes the activity's results, permissions and new intents to them.
 * Page 0 is the home tab and the last page the "more" tab.
 */
class MainPresenter(view: MainView) {
    private val viewRef = WeakReference(view)
    /**
     * Built by createPagerAdapter and cleared by prepare; while null, results and the child-screen
     * check find no page.
     */
    private var adapter: TabPagerAdapter? = null
    private var viewPager: ViewPager? = null

    private val mapPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun prepare() {
        // Clearing the cache is what lets createPagerAdapter build a fresh adapter for a new
        // FragmentManager.
        adapter = null
        viewPager = null
    }

    fun createPagerAdapter(fm: FragmentManager): PagerAdapter {
        // Without prepare, a second call returns the cached adapter even when given a different
        // FragmentManager.
        return adapter ?: TabPagerAdapter(fm).also {
            // Insertion order fixes the page indexes 0, 1 and 2; the third page's class,
            // home.HomeFragment, is the one isRootPage tests for.
            it.addFragment("홈", main.home.HomeFragment())
            it.addFragment("신청내역", collect.CollectTabsFragment())
            it.addFragment("더보기", home.HomeFragment())
            adapter = it
        }
    }

    fun setupViews(slidePanel: SlidingUpPanelLayout, viewPager: ViewPager, tabLayout: TabLayout) {
        this.viewPager = viewPager
        slidePanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * The launching intent is applied like one that arrives later in onNewIntent.
     */
    fun init(activity: Activity) {
        val pager = viewPager ?: return
        handleNewIntent(activity, pager, activity.intent)
    }

    /**
     * Back is handled here until the panel is collapsed, the "more" tab has no child screen open
     * and the first page shows; only then is it the root page.
     */
    fun isRootPage(slidePanel: SlidingUpPanelLayout, viewPager: ViewPager): Boolean {
        if (slidePanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED ||
            slidePanel.panelState == SlidingUpPanelLayout.PanelState.ANCHORED
        ) {
            slidePanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            return false
        }
        // takeIf keeps getItem from being called with a currentItem at or past count; the result
        // is then null and the child check is skipped.
        val page = adapter?.takeIf { viewPager.currentItem < it.count }?.getItem(viewPager.currentItem)
        // popChildFragment is called on each back press that reaches a home.HomeFragment page. A
        // false result ends the press here as not root; true lets the checks go on.
        if (page is home.HomeFragment && !page.popChildFragment()) {
            return false
        }
        if (viewPager.currentItem != 0) {
            // For example, from page 1, once the checks above pass, back selects page 0 and
            // returns false. true comes only on a press made while page 0 shows.
            viewPager.currentItem = 0
            return false
        }
        return true
    }

    /**
     * Opens the map once every location permission is granted; otherwise asks through the
     * launcher, whose result calls this again with no launcher.
     */
    fun requestMapPermission(activity: Activity, launcher: ActivityResultLauncher<Array<String>>?) {
        // Only the missing permissions are collected, so the launcher asks just for those; with
        // both granted the list is empty and the map opens.
        val denied = mapPermissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isNotEmpty()) {
            // With a null launcher, as from handlePermissionRequest, a denial ends silently and
            // nothing opens.
            launcher?.launch(denied.toTypedArray())
            return
        }
        // Started with request code 0 and a true "main" extra, so the map's result arrives with
        // requestCode 0.
        activity.startActivityForResult(Intent(activity, MapActivity::class.java).apply {
            putExtra("main", true)
        }, 0)
    }

    fun handleActivityResult(tabLayout: TabLayout, requestCode: Int, resultCode: Int, data: Intent?) {
        currentPage(tabLayout)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * "position" selects a tab; "location" (a map or "") means the location changed, so the pages
     * are rebuilt and the first page shown.
     */
    fun handleNewIntent(activity: Activity, viewPager: ViewPager, intent: Intent) {
        // Both extras can be present, and location is applied first, e.g. location plus position 1
        // ends on page 1, not page 0.
        if (intent.hasExtra("location")) {
            adapter?.notifyDataSetChanged()
            viewPager.currentItem = 0
        }
        if (intent.hasExtra("position")) {
            viewPager.currentItem = intent.getIntExtra("position", 0)
        }
    }

    fun handlePermissionRequest(activity: Activity) {
        requestMapPermission(activity, null)
    }

    fun handlePermissionsResult(tabLayout: TabLayout, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        currentPage(tabLayout)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns null when there is no adapter or no tab is selected (TabLayout reports -1), so
     * callers use ?. and the event is dropped.
     */
    private fun currentPage(tabLayout: TabLayout) =
        adapter?.takeIf { tabLayout.selectedTabPosition in 0 until it.count }
            ?.getItem(tabLayout.selectedTabPosition)
}
