/*
 * Compares in reverse natural order by swapping the operands; reversed returns
 * NaturalOrderComparator.
 */
package app.sort

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
