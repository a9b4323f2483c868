/*
 * Compares in natural order; reversed returns ReverseOrderComparator, and reversing that returns
 * this object.
 */
package app.sort

import java.util.Comparator

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
