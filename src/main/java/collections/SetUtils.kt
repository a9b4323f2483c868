/*
 * Wraps one element in an immutable single-element java.util set.
 */
package collections

public fun <T> singletonSet(element: T): Set<T> = java.util.Collections.singleton(element)
