/*
 * Thin accessors over Hawk. Each setter stores a list under its own key, and the matching getter
 * reads it back or returns null when nothing was stored. loadCategories reads the vellaria key.
 * getPushVisibility falls back to SHOW when no value is stored. The setters accept any ArrayList,
 * so the element type a getter declares holds only if the stored list had it.
 */
package app.repository

import com.orhanobut.hawk.Hawk

/**
 * The product lists of the stored location, kept in Hawk: the furniture categories, the
 * down-service categories and the volume-rate bag (vellaria) categories. Each is a list of
 * categories whose "item" holds the products. The key differs from the request draft's
 * "product", whose presence means a request is in progress.
 */
object CategoryRepository {
    private const val PRODUCT = "categoryProduct" // "product" is the request draft (RequestStore)
    private const val DOWN_SERVICE_PRODUCT = "downServiceProduct"
    private const val VELLARIA_PRODUCT = "vellaRiaProduct"
    private const val PUSH_VISIBILITY = "pushVisibility"

    fun setProducts(list: ArrayList<*>) {
        Hawk.put(PRODUCT, list)
    }

    fun setDownServiceProducts(list: ArrayList<*>) {
        Hawk.put(DOWN_SERVICE_PRODUCT, list)
    }

    fun setVellaRiaProducts(list: ArrayList<*>) {
        Hawk.put(VELLARIA_PRODUCT, list)
    }

    fun getAllCategories(): ArrayList<MutableMap<String, Any?>>? = Hawk.get(PRODUCT)

    fun getDownServiceProducts(): ArrayList<MutableMap<String, Any?>>? = Hawk.get(DOWN_SERVICE_PRODUCT)

    fun loadCategories(): ArrayList<MutableMap<String, Any>>? = Hawk.get(VELLARIA_PRODUCT)

    fun getPushVisibility(): PushVisibility = Hawk.get(PUSH_VISIBILITY, PushVisibility.SHOW)
}
