/*
 * Sends a suppressed exception to the platform's Throwable.addSuppressed when the Android API
 * level is at least 19 or cannot be read, and to the inherited ThrowableUtils version otherwise.
 * The level is read by reflection once, when the private holder object is first used.
 */
package app.compat

import app.throwable.ThrowableUtils

/**
 * Adds suppressed exceptions directly when the running SDK level is 19 or higher (or unknown),
 * and falls back to the base implementation otherwise.
 */
open class SuppressedExceptionCompat() : ThrowableUtils() {
    private object SdkVersion {

        /**
         * The API level of the Android OS, or null if `android.os.Build.VERSION` is not available
         * or does not report a positive value.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (ignored: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }

    private fun isSdkAtLeast(api: Int): Boolean {
        // A null level counts as new enough, so off Android, where the class lookup fails, the
        // JVM's own addSuppressed is used.
        return SdkVersion.sdkInt == null || SdkVersion.sdkInt >= api
    }

    /**
     * Appends the specified exception to the exceptions that were suppressed in order to deliver the specified
     * exception.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(api = 19))
            cause.addSuppressed(exception)
        else
            super.addSuppressed(cause, exception)
    }
}
