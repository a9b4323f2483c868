/*
 * Abstract integer source whose companion serves as the default instance, forwarding every nextInt
 * call to the RandomProvider instance it fetched once.
 */
package app.random

import app.throwable.RandomProvider
import java.io.Serializable

abstract class RandomSource {

    abstract fun nextInt(): Int

    // Default instance that delegates to the platform-provided source
    companion object DefaultRandomSource : RandomSource(), Serializable {
        private val instance: RandomSource = RandomProvider.getInstance()

        override fun nextInt(): Int {
            return instance.nextInt()
        }
    }
}
