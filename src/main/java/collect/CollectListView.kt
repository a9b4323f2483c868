/*
 * Implemented by CollectListFragment, which toggles list visibility and toasts errors.
 */
package collect

/**
 * A page of the collect history: the list, an empty list, or an error message.
 */
interface CollectListView {
    fun showList()
    fun showEmpty()
    fun showError(msg: String)
}
