/*
 * Exposes the location request code through a function for comparing results.
 */
package util

/**
 * Request codes for runtime permission requests.
 */
object PermissionRequestCodes {
    private const val LOCATION_REQUEST = 1000

    fun locationRequest(): Int = LOCATION_REQUEST
}
