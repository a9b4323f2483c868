/*
 * Gives overridable access to Throwable's suppression support, located by reflection, and to a
 * default random source.
 */
package app.throwable

import app.random.PlatformRandom
import app.random.RandomSource
import java.lang.reflect.Method

open class ThrowableUtils {

    // Throwable's suppression methods, looked up by reflection
    private object MethodLookup {
        @JvmField
        val addSuppressedMethod: Method?
        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods: Array<Method> = Throwable::class.java.getMethods()
            // Matches only the one-argument overload taking a Throwable; if the runtime lacks it
            // the field stays null and addSuppressed silently does nothing.
            addSuppressedMethod = methods.firstOrNull { method: Method ->
                method.getName() == "addSuppressed" &&
                        method.getParameterTypes().single() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { it: Method ->
                it.getName() == "getSuppressed"
            }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        MethodLookup.addSuppressedMethod?.invoke(cause, exception)

    }
    open fun defaultPlatformRandom(): RandomSource {
        // Creates a new PlatformRandom on every call.
        return PlatformRandom()
    }
}
