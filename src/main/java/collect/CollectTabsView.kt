/*
 * Implemented by CollectTabsFragment, which shows the message as a custom toast.
 */
package collect

/**
 * The collect history tabs: an error message from loading the counts.
 */
interface CollectTabsView {
    fun showError(msg: String)
}
