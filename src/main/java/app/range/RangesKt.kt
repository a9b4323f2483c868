/*
 * Top-level helpers that clamp Float and Int values, build stepped progressions and build
 * half-open ranges of this package's IntRange type.
 */
package app.range

/**
 * Returns this value if it's inside the specified range [minimumValue]..[maximumValue]; otherwise returns the range limit closer to this value.
 *
 * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
 */
fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // 1.5f.coerceIn(0f, 1f) gives 1f and -2f gives 0f; a NaN receiver fails both comparisons and
    // is returned unchanged.
    return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
}

/**
 * Returns this value if it's inside the specified range [minimumValue]..[maximumValue]; otherwise returns the range limit closer to this value.
 *
 * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // 15.coerceIn(0, 10) returns 10 and -3 returns 0; equal bounds force the result to that one
    // value.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
infix fun Int.downTo(to: Int): IntProgression {
    // 5 downTo 1 yields 5, 4, 3, 2, 1; when to is greater than this, the progression is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Returns a progression that goes over the same range with the given step.
 */
infix fun IntProgression.step(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    // The new step keeps the sign of the old one, so (10 downTo 1) step 3 becomes
    // fromClosedRange(10, 1, -3) and yields 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to this value, then the returned range is empty.
 */
infix fun Int.until(to: Int): IntRange {
    // Int.MIN_VALUE is handled on its own because to - 1 would overflow to Int.MAX_VALUE;
    // otherwise 3 until 7 gives 3..6 and 5 until 5 gives the empty 5..4.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}

/**
 * Returns the smaller of two values.
 */
fun minInt(a: Int, b: Int): Int = if (a < b) a else b

/**
 * Returns the smaller of two values.
 */
fun minLong(a: Long, b: Long): Long = if (a < b) a else b

/**
 * Returns the larger of two values.
 */
fun maxInt(a: Int, b: Int): Int = if (a > b) a else b
