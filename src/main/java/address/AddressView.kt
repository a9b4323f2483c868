/*
 * Declares two callbacks: the chosen address as a map, and a finish.
 */
package address

/**
 * The address search screen: an address was picked, or the user chose to browse.
 */
interface AddressView {
    fun onAddressSelected(data: Map<String, Any?>)
    fun finishWithResult()
}
