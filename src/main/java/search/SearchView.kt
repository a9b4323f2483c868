/*
 * Callbacks for result data, header display and opening a product.
 */
package search

interface SearchView {
    fun onSearchData(data: Map<String, Any>)
    fun showHeader()
    fun openProduct(data: Map<String, Any?>)
}
