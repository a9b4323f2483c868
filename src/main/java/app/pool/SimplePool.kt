/*
 * Fixed-capacity stack of reusable instances: release pushes an instance onto the top and acquire
 * pops the most recently released one.
 */
package app.pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    private val elements: Array<Any?> = arrayOfNulls(maxPoolSize)
    private var count = 0

    /**
     * Linear scan by identity (===), so two equal but distinct objects can both be pooled; cost
     * grows with count.
     */
    private fun contains(obj: T): Boolean {
        for (i in 0 until count) {
            if (elements[i] === obj) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        return if (count > 0) {
            count--
            val instance = elements[count] as T
            elements[count] = null
            instance
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // Releasing an instance that is already stored throws, even when the pool has free room.
        if (contains(instance))  throw IllegalStateException("Already in the pool!")

        // With maxPoolSize 2 and two instances stored, a third release returns false and the pool
        // does not keep it.
        return if (count < elements.size) {
            elements[count] = instance
            count++
            true
        } else {
            false
        }
    }
}
