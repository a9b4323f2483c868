/*
 * Collects class-to-initializer pairs in insertion order, and build packs a copy of them into an
 * InitializerViewModelFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {
    
    private val initializers = mutableListOf<InitializerEntry>()

    fun addInitializer(clazz: KClass<*>, initializer: (CreationExtras) -> Any?) {
        initializers.add(InitializerEntry(clazz.java, initializer))
    }

    /**
     * toTypedArray copies the list, so initializers added after build don't reach that factory.
     */
    fun build(): ViewModelProvider.Factory = InitializerViewModelFactory(*initializers.toTypedArray())
}
