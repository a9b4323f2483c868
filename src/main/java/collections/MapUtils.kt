/*
 * Builds and copies read-only maps by size. Zero entries give the shared empty map, one gives a
 * singleton map, and more give a LinkedHashMap that keeps insertion order. toMap sizes that map up
 * front when the pair count is known. Otherwise it fills a map first and shrinks it afterwards.
 */
package collections

public fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

public fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V>
        = when(size){
                0 -> emptyMap()
                1 -> with(entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }
                else -> this
             }

public fun <K, V> MutableMap<in K, in V>.putAllPairs(pairs: Iterable<Pair<K, V>>) {
    // A later pair with a key already present overwrites the earlier value.
    for ((key, value) in pairs) put(key, value)
}

public fun  <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection) {
        // The capacity size / 0.75 + 1 avoids rehashing at the default load factor. For example, 6
        // pairs give a capacity of 9.
        return when (size) {
            0 -> emptyMap()
            1 -> mapOf(if (this is List) this[0] else iterator().next())
            else -> toMapTo(LinkedHashMap<K, V>((size / 0.75F + 1.0F).toInt()))
        }
    }
    return toMapTo(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMapTo(destination: M): M {
    destination.putAllPairs(this)
    return destination
}

// Map 객체의 요소 갯수에 따른 최적화
public fun <K, V> Map<K, V>.toMapCopy(): Map<K, V>{
    return when (size) {
        0 -> emptyMap()
        1 -> with(entries.iterator().next()) { java.util.Collections.singletonMap(key, value) }
        else -> copyToLinkedMap()
    }
}

// 변경 가능한 LinkedHashMap 복사본
public fun <K, V> Map<K, V>.copyToLinkedMap(): MutableMap<K, V> = LinkedHashMap<K, V>(this)
