/*
 * Replaces a set holding zero or one element with the empty set or a singleton.
 */
package collections

public fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

public fun <T> Set<T>.optimizeReadOnlySet(): Set<T>
        = when(size){
    0 -> emptySet()
    1 -> singletonSet(iterator().next())
    else -> this
}
