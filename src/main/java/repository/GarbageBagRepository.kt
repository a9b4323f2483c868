/*
 * Wraps RequestStore's type, memo and product as properties, so every screen of the order shares
 * one draft. setCategory writes the type, loadItems returns the products, and resetBag nulls all
 * three. instance returns the object itself.
 */
package repository

import app.inquiry2.RequestStore

/**
 * The garbage-bag order in progress: its type, memo and chosen bags. Kept in RequestStore, so it
 * is stored under the same "type", "memo" and "product" keys as a collect request.
 */
object GarbageBagRepository {
    val instance: GarbageBagRepository
        get() = this

    var type: String?
        get() = RequestStore.type
        set(value) { RequestStore.type = value }

    var memo: String?
        get() = RequestStore.memo
        set(value) { RequestStore.memo = value }

    var products: ArrayList<Map<String, Any?>>?
        get() = RequestStore.product
        set(value) { RequestStore.product = value }

    fun setCategory(category: String) {
        type = category
    }

    fun loadItems(): ArrayList<Map<String, Any?>>? = products

    fun saveBag(list: List<Map<String, Any?>>?) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the store; null clears it.
        products = list?.let { ArrayList(it) }
    }

    /**
     * Drops the whole order: type, memo and bags.
     */
    fun resetBag() {
        type = null
        memo = null
        products = null
    }

    /**
     * Called once the order result is shown; the finished order is dropped.
     */
    fun dismissLoading() {
        resetBag()
    }
}
