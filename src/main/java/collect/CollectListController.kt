/*
 * Connects a list view to a CollectListPresenter. It gets the adapter and pages from the presenter
 * and turns the presenter's callbacks into showList, showEmpty or showError calls on the view. The
 * view is held only weakly, so a callback that arrives after the view is gone does nothing.
 */
package collect

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ServiceRequestAdapter
import java.lang.ref.WeakReference
import app.listener.ResultCallback

class CollectListController(view: CollectListView) {

    /**
     * A weak reference, so this controller does not keep the view alive; every callback checks
     * get() before touching it.
     */
    private val viewRef: WeakReference<CollectListView>

    private val presenter = CollectListPresenter()

    init {
        viewRef = WeakReference(view)
    }

    fun setupAdapter(activity: FragmentActivity, recyclerView: RecyclerView): ServiceRequestAdapter {
        return presenter.createAdapter(activity, recyclerView, object : ResultCallback {
            override fun onSuccess(result: Map<String, Any>?) {

            }

            override fun onError(errorMsg: String) {
                viewRef.get()?.run {
                    this.showError(errorMsg)
                }
            }
        })
    }

    fun loadPage(reset: Boolean) {
        presenter.fetchPage(reset, object : ResultCallback {
            override fun onSuccess(result: Map<String, Any>?) {
                result?.run {
                    // Chooses the list or the empty state from the reported count; a missing or
                    // non-Int count counts as 0, and a null result changes nothing.
                    if (((this["count"] as? Int) ?: 0) > 0) {
                        viewRef.get()?.run {
                            this.showList()
                        }
                    } else {
                        viewRef.get()?.run {
                            this.showEmpty()
                        }
                    }
                }
            }

            override fun onError(errorMsg: String) {
                viewRef.get()?.run {
                    this.showError(errorMsg)
                }
            }
        })
    }

    fun setStatus(status: String?) {
        presenter.setStatus(status)
    }

}
