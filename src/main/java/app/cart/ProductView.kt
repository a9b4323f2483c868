/*
 * Carries the count and price as plain Ints; resetSelection takes no values and clears both.
 */
package app.cart

/**
 * The product picker screen: the selection totals, or none selected.
 */
interface ProductView {
    fun updateSelection(count: Int, price: Int)
    fun resetSelection()
}
