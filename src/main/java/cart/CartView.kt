/*
 * Two callbacks: totals as item count and price, or nothing chosen.
 */
package cart

/**
 * The garbage-bag product screen: the selection totals, or none selected.
 */
interface CartView {
    fun showSelectionSummary(count: Int, price: Int)
    fun showNoSelection()
}
