/*
 * Base contract, extended by location.LocationView with loading calls.
 */
package location2

/**
 * A screen that picks a location: messages, and the end of the pick.
 */
interface LocationView {
    fun showToast(msg: String)
    fun completeSelection()
}
