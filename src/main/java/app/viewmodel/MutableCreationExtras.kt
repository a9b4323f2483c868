/*
 * Writable extras that start with a copy of another instance's entries; get and set work on that
 * copy.
 */
package app.viewmodel

class MutableCreationExtras @JvmOverloads constructor(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    init {
        data.putAll(initialExtras.data)
    }

    override fun get(key: CreationExtras.Key) = data[key]

    fun set(
        key: CreationExtras.Key,
        t: Any?
    ) {
        data[key] = t
    }
}
