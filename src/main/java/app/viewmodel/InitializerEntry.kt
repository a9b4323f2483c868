/*
 * Pairs a Java class with the function that builds its instance.
 */
package app.viewmodel

class InitializerEntry(private val clazz: Class<*>, private val initializer: (CreationExtras) -> Any?) {

    fun getClazz() = clazz

    fun getInitializer() = initializer
}
