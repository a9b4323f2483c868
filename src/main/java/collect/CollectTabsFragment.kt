/*
 * Builds a tab strip above a pager in code and hands both to CollectTabsController. The controller
 * supplies the pager adapter from the child fragment manager, links the tabs, restores saved state
 * and loads the counts. The pause, resume and save-state callbacks are forwarded to it, and its
 * load errors come back through showError.
 */
package collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import kr.co.jallavo.showCustomToast

/**
 * The collect history: a tab per request status over a pager of CollectListFragment pages.
 */
class CollectTabsFragment : Fragment(), CollectTabsView {

    private val controller = CollectTabsController(this)

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * The pager needs an id, because Android saves a view's state only for views that have one.
     */
    private val pagerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tabLayout = TabLayout(inflater.context)
        viewPager = ViewPager(inflater.context).apply { id = pagerId }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 lets the pager fill all height left below the tabs.
            addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set first, then the tabs are set up against the filled pager, and the
        // counts load last.
        viewPager.adapter = controller.getAdapter(childFragmentManager)
        controller.setupTabs(tabLayout, viewPager, savedInstanceState)
        controller.loadCounts(tabLayout)
    }

    override fun onPause() {
        super.onPause()
        controller.onPause()
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the superclass saves, so the controller adds its own entries to the same
        // bundle that setupTabs receives later.
        controller.saveState(outState)
    }

    override fun showError(msg: String) {
        showCustomToast(context, msg)
    }
}
