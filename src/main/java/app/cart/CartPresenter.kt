/*
 * Forwards cart actions from a ProductView to a ProductCart and turns the cart's totals callbacks
 * into view updates. Adding, replacing and picking items each pass a listener that reads Int
 * "price" and "count" values from the totals map. A positive count updates the view's selection,
 * and zero resets it.
 */
package app.cart

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.adapter.TitleAdapter
import java.lang.ref.WeakReference
import app.listener.ItemClickListener

class CartPresenter(view: ProductView) {
    /**
     * Held weakly so the presenter does not keep the view alive; once the view is collected,
     * callbacks silently drop their updates.
     */
    private val viewRef = WeakReference(view)
    private val cart = ProductCart()

    fun addItems(list: ArrayList<MutableMap<String, Any?>>) {
        cart.addItems(list, object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any?>) {
                val price = data["price"] as Int
                val count = data["count"] as Int
                // count is the number of selected entries, not the sum of their quantities, so an
                // empty cart gives 0 and resets the view.
                if (count > 0) {
                    viewRef.get()?.updateSelection(count, price)
                } else {
                    viewRef.get()?.resetSelection()
                }
            }
        })
    }

    fun openCollectScreen(activity: FragmentActivity) {
        cart.openCollectScreen(activity)
    }

    fun clearCart() {
        cart.clearSelection()
    }

    /**
     * The cart builds the picker only once, so only this first call's listener is kept and later
     * calls return the same adapter.
     */
    fun createPicker(activity: FragmentActivity): TitleAdapter =
        cart.getOrCreatePicker(activity, object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any?>) {
                val price = data["price"] as Int
                val count = data["count"] as Int
                if (count > 0) {
                    viewRef.get()?.updateSelection(count, price)
                } else {
                    viewRef.get()?.resetSelection()
                }
            }
        })

    fun selectProduct(selectedProduct: Map<String, Any?>) {
        cart.selectProduct(selectedProduct)
    }

    fun setShowDownService(downService: Boolean) {
        cart.setShowDownService(downService)
    }

    fun resetCache() {
        cart.resetCache()
    }

    fun search(search: String) {
        cart.search(search)
    }

    fun bindTabs(linearLayout: LinearLayout) {
        cart.bindTabs(linearLayout)
    }

    fun replaceItems(list: ArrayList<MutableMap<String, Any?>>) {
        cart.replaceItems(list, object : ItemClickListener {
            override fun onItemClick(data: Map<String, Any?>) {
                val price = data["price"] as Int
                val count = data["count"] as Int
                if (count > 0) {
                    viewRef.get()?.updateSelection(count, price)
                } else {
                    viewRef.get()?.resetSelection()
                }
            }
        })
    }
}
