package app.sequence

class TransformingSequence<T, R>
/**
 * Creates a sequence which returns the results of calling the given [transformer] function
 * being applied to each element of the original [sequence].
 */
    (
    /**
     * The source sequence having the elements to be transformed.
     */
    private val sequence: Sequence<T>,
    /**
     * Transformation function called on each element of the source sequence.
     */
    private val transformer: (T) -> R
) : Sequence<R> {

    /**
     * Each call opens a new iterator on the source, so the transformer runs again, once per
     * element, on every pass.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

}
