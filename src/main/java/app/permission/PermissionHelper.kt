/*
 * Wraps ActivityCompat.requestPermissions so the request code comes first and the permissions are
 * varargs, copied into the array it needs. The same code comes back with the answer.
 */
package app.permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * Asks for runtime permissions; the answer arrives in the activity's onRequestPermissionsResult.
 */
object PermissionHelper {
    fun requestPermissions(activity: Activity, requestCode: Int, vararg permissions: String) {
        ActivityCompat.requestPermissions(activity, arrayOf(*permissions), requestCode)
    }
}
