/*
 * Base store of extras keyed by Key; Empty answers null for every key.
 */
package app.viewmodel

abstract class CreationExtras {
    val data = mutableMapOf<Key, Any?>()

    abstract fun get(key: Key): Any?

    object Empty : CreationExtras() {
        override fun get(key: Key): Any? = null
    }

    interface Key {
    }
}
