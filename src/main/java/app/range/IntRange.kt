/*
 * A closed Int range as its own type: iteration is delegated to the standard
 * kotlin.ranges.IntRange, while membership, emptiness, equality and hashing are computed from
 * first and last.
 */
package app.range

/**
 * A range of values of type `Int`.
 */
class IntRange(val first: Int, val last: Int) : Iterable<Int> by kotlin.ranges.IntRange(first, last), ClosedRange<Int> {

    override val start: Int get() = first

    override val endInclusive: Int get() = last

    /**
     * All empty ranges are equal whatever their bounds, so IntRange(5, 3) equals EMPTY (1..0), and
     * hashCode gives -1 for all of them to match.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * For example, 2..5 hashes to 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    /**
     * Checks if the range contains the specified [value].
     */
    override operator fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY:IntRange = IntRange(1, 0)
    }

}
