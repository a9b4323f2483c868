/*
 * acquire's result is nullable though T is not, so callers must handle null; release reports its
 * outcome as a Boolean.
 */
package app.pool

/**
 * A pool of reusable instances.
 */
interface Pool<T : Any> {

    fun acquire(): T?

    fun release(instance: T): Boolean
}
