/*
 * Builds a bare RecyclerView in code, hands the "status" argument and the list to
 * CollectListController, and starts the first load. The controller, created with this fragment as
 * its view, answers through showList, showEmpty and showError. loadHistory lets a host ask for a
 * reload.
 */
package collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PausableFragment
import kr.co.jallavo.showCustomToast

/**
 * One page of the collect history, for the request status given in the "status" argument.
 */
class CollectListFragment : Fragment(), CollectListView, PausableFragment {

    /**
     * The controller exists from construction, before any view, so calls on it that touch the list
     * must wait for onViewCreated.
     */
    private val controller = CollectListController(this)

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // Kept so showList and showEmpty can toggle its visibility later.
            recyclerView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status goes to the controller before the adapter is set up and before the first
        // load.
        controller.setStatus(arguments?.getString("status"))
        recyclerView?.let { it.adapter = controller.setupAdapter(requireActivity(), it) }
        controller.loadPage(true)
    }

    override fun loadHistory() {
        // A reload requested while no view exists is skipped, so no load starts without a list to
        // fill.
        if (view != null) controller.loadPage(true)
    }

    override fun showList() {
        recyclerView?.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        recyclerView?.visibility = View.GONE
    }

    override fun showError(msg: String) {
        showCustomToast(context, msg)
    }
}
