/*
 * Passes the tab screen's lifecycle and setup calls to one CollectTabs instance and shows errors
 * from loading the counts on the view. The view is held through a WeakReference, so an error that
 * arrives after the view is gone is dropped.
 */
package collect

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import android.os.Bundle
import app.adapter.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import app.listener.ResultCallback

class CollectTabsController(view: CollectTabsView) {

    private val viewRef: WeakReference<CollectTabsView>

    private val collectTabs = CollectTabs()

    init {
        viewRef = WeakReference(view)
    }

    fun loadCounts(tabLayout: TabLayout?) {
        // CollectTabs writes the counts into the tab headers itself, so only the error path
        // involves the view.
        collectTabs.fetchCollectCounts(tabLayout, object : ResultCallback {
            override fun onSuccess(result: Map<String, Any>?) {
            }

            override fun onError(errorMsg: String) {
                viewRef.get()?.run {
                    this.showError(errorMsg)
                }
            }
        })
    }

    /**
     * Returns the same adapter on every call after the first, because CollectTabs caches it.
     */
    fun getAdapter(fragmentManager: FragmentManager): TabPagerAdapter {
        return collectTabs.createAdapter(fragmentManager)
    }

    fun onPause() {
        collectTabs.onPause()
    }

    fun onResume() {
        collectTabs.onResume()
    }

    fun saveState(outState: Bundle) {
        collectTabs.saveState(outState)
    }

    fun setupTabs(tabLayout: TabLayout, viewPager: ViewPager, savedInstanceState: Bundle?) {
        collectTabs.setupTabs(tabLayout, viewPager, savedInstanceState)
    }

}
