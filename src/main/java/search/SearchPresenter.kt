/*
 * Connects a SearchView to one SearchDialogManager, passing adapter requests and keyword events on
 * to the manager. Results come back to the view through a weak reference, so once the view is
 * released, clicks and errors simply reach nothing. Because each presenter owns its own manager,
 * the adapters are cached per presenter.
 */
package search

import androidx.fragment.app.FragmentActivity
import app.adapter.HistoryAdapter
import app.adapter.SearchHistoryAdapter
import app.adapter.SearchResultAdapter
import app.listener.ItemClickListener
import app.listener.ResultCallback
import java.lang.ref.WeakReference

class SearchPresenter(view: SearchView) {
    private val viewRef = WeakReference(view)
    private val manager = SearchDialogManager()

    fun getRecentKeywordAdapter(activity: FragmentActivity): HistoryAdapter {
        return manager.getRecentKeywordAdapter(activity, object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any>) {
                viewRef.get()?.onSearchData(data)
            }
        })
    }

    fun getCategoryAdapter(activity: FragmentActivity): SearchResultAdapter {
        return manager.getCategoryAdapter(activity, object : ItemClickListener {
            // Recent-keyword clicks and category clicks both end in onSearchData, while
            // keyword-result clicks go to openProduct.
            override fun onItemClick(data: Map<String, Any>) {
                viewRef.get()?.onSearchData(data)
            }
        })
    }

    fun getKeywordAdapter(activity: FragmentActivity): SearchHistoryAdapter {
        return manager.getKeywordAdapter(activity, object : ItemClickListener {
            override fun onItemClick(data: MutableMap<String, Any?>) {
                viewRef.get()?.openProduct(data)
            }
        })
    }

    fun onKeywordChanged(keyword: String) {
        // Line separators become spaces before filtering, which is the same normalisation the
        // manager applies to titles.
        manager.filterItems(keyword.replace(System.lineSeparator(), " "))
    }

    /**
     * The keyword is passed on unchanged because submitKeyword normalises it. showHeader runs only
     * when nothing matched, since that is the only case in which the manager calls back.
     */
    fun onKeywordSubmitted(keyword: String) {
        manager.submitKeyword(keyword, object : ResultCallback {
            override fun onSuccess(data: MutableMap<String, Any?>) {
            }
            override fun onError(errorMsg: String) {
                viewRef.get()?.showHeader()
            }
        })
    }
}
