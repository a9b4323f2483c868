/*
 * Extends the location2 contract with calls to show and hide loading.
 */
package location

/**
 * The location screen: a location pick with a view shown while there are no recent locations.
 */
interface LocationView : location2.LocationView {
    fun showLoading()
    fun hideLoading()
}
