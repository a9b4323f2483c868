/*
 * initialize removes the old Hawk2 preferences file when it exists and sets a flag in a separate
 * app_initializer preferences file. needsRelogin reads that flag and clears it, so it reports true
 * once per deletion.
 */
package startup

import android.app.Application
import android.content.Context
import java.io.File

/**
 * Runs before Hawk.init. A store left by the former Hawk library (preferences "Hawk2") can't be
 * read by the compat store, so it is deleted and a relogin notice is recorded for the splash
 * screen, which asks once.
 */
object AppInitializer {
    private const val LEGACY_PREFS = "Hawk2"
    private const val FLAGS = "app_initializer"
    private const val KEY_RELOGIN = "needsRelogin"

    fun initialize(app: Application) {
        // The file is checked on disk, so the deletion and the flag happen only when an old store
        // was written.
        val legacy = File(app.applicationInfo.dataDir, "shared_prefs/$LEGACY_PREFS.xml")
        if (legacy.exists()) {
            app.deleteSharedPreferences(LEGACY_PREFS)
            app.getSharedPreferences(FLAGS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RELOGIN, true).apply()
        }
    }

    fun needsRelogin(context: Context): Boolean {
        val prefs = context.getSharedPreferences(FLAGS, Context.MODE_PRIVATE)
        val due = prefs.getBoolean(KEY_RELOGIN, false)
        // Cleared on first read, so a second call returns false until initialize finds another old
        // store.
        if (due) prefs.edit().remove(KEY_RELOGIN).apply()
        return due
    }
}
