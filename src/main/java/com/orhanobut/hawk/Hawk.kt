package com.orhanobut.hawk

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import java.io.File
import java.security.GeneralSecurityException
import javax.crypto.AEADBadTagException
import android.security.KeyStoreException

/**
 * Hawk-style key/value store: a process-wide singleton with an [init]/[HawkBuilder.build] API,
 * values stored as Gson JSON in [SharedPreferences], encrypted with Jetpack Security on API 23+.
 */
object Hawk {

    private const val PREFS_NAME = "hawk_compat_secure_store_v1"

    private val gson = Gson()
    private var prefs: SharedPreferences? = null

    class HawkBuilder(private val appContext: Context) {

        fun build(): Hawk {
            // Repeated build calls reuse the prefs already opened, so only the first context
            // passed to init is used.
            if (prefs != null) {
                return Hawk
            }
            prefs = createPreferencesWithRecovery(appContext)
            return Hawk
        }

        /**
         * Opens encrypted prefs; if Keystore state is stale or corrupt ([AEADBadTagException] and
         * related failures in the cause chain), deletes the prefs file and recreates empty storage.
         */
        private fun createPreferencesWithRecovery(context: Context): SharedPreferences {
            // Below API 23 values are stored as plain JSON in the same file name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            }
            try {
                return openEncryptedPreferences(context)
            } catch (e: Exception) {
                // Failures with no security or Keystore exception in their cause chain propagate
                // unchanged.
                if (!isRecoverableKeystoreFailure(e)) {
                    throw e
                }
                // Recovery discards every stored value, and a second failure on reopening
                // propagates.
                wipePreferencesNamed(context, PREFS_NAME)
                return openEncryptedPreferences(context)
            }
        }

        private fun openEncryptedPreferences(context: Context): SharedPreferences {
            val masterKey =
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
            return EncryptedSharedPreferences.create(
                context,
                PREFS_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }
    }

    data class StoredValue(val className: String, val json: String)

    fun init(context: Context): HawkBuilder = HawkBuilder(context.applicationContext)

    /** Stores a value under [key]; a null value deletes the key. Use after [HawkBuilder.build] has run. */
    fun <T : Any?> put(key: String, value: T?): Boolean {
        ensureInitialized()
        if (value == null) return delete(key)
        /**
         * Only the runtime class is recorded, so generic element types are not kept for get.
         */
        val className = value.javaClass.name
        val json = gson.toJson(value)
        val storedValue = StoredValue(className = className, json = json)
        /**
         * commit writes synchronously and returns whether the write reached disk.
         */
        return prefs!!.edit().putString(key, gson.toJson(storedValue)).commit()
    }

    /**
     * Reads the value stored under [key], deserialized as the class recorded when it was stored,
     * or null if the key is missing.
     */
    fun <T : Any?> get(key: String): T {
        ensureInitialized()
        val raw = prefs!!.getString(key, null) ?: return null as T
        val storedValue = gson.fromJson(raw, StoredValue::class.java)
        // The cast is unchecked, so a mismatched T surfaces as ClassCastException where the caller
        // uses the value.
        return deserialize(storedValue.className, storedValue.json) as T
    }

    private fun deserialize(className: String, json: String, ): Any? {
        // Pair components come back as Gson's untyped JSON values, e.g. Pair(1, "a") reads as
        // Pair(1.0, "a").
        if (className == "kotlin.Pair") {
            val map = gson.fromJson(json, Map::class.java)
            return Pair(map["first"], map["second"])
        }

        // Throws ClassNotFoundException if the recorded class no longer exists.
        val clazz = Class.forName(className)
        return gson.fromJson(json, clazz)
    }

    /**
     * Reads the value stored under [key], or [defaultValue] if the key is missing or its value is null.
     */
    fun <T : Any?> get(key: String, defaultValue: T): T {
        ensureInitialized()
        if (!prefs!!.contains(key)) return defaultValue
        return get<T>(key) ?: defaultValue
    }

    fun contains(key: String): Boolean {
        ensureInitialized()
        return prefs!!.contains(key)
    }

    fun delete(key: String): Boolean {
        ensureInitialized()
        return prefs!!.edit().remove(key).commit()
    }

    fun deleteAll(): Boolean {
        ensureInitialized()
        return prefs!!.edit().clear().commit()
    }

    fun wipeCompatStorageFile(context: Context) {
        wipePreferencesNamed(context.applicationContext, PREFS_NAME)
        // Every later call fails in ensureInitialized until build runs again.
        prefs = null
    }

    private fun ensureInitialized() {
        checkNotNull(prefs) { "Hawk is not initialized. Call Hawk.init(context).build() first." }
    }
}

private fun isRecoverableKeystoreFailure(throwable: Throwable): Boolean {
    var current: Throwable? = throwable
    while (current != null) {
        when (current) {
            is AEADBadTagException, is GeneralSecurityException, is KeyStoreException -> return true
        }
        current = current.cause
    }
    return false
}

private fun wipePreferencesNamed(context: Context, prefsName: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.deleteSharedPreferences(prefsName)
        return
    }
    // Before API 24 the files are removed by hand, including companion files sharing the name
    // prefix.
    val dir = File(context.applicationInfo.dataDir, "shared_prefs")
    if (!dir.isDirectory) return
    dir.listFiles { _, name ->
        name == "$prefsName.xml" || name.startsWith("$prefsName.")
    }?.forEach { it.delete() }
}
