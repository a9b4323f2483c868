package fileio

import java.io.ByteArrayOutputStream

/**
 * Extends [ByteArrayOutputStream] to provide access to its internal buffer. Its size might not
 * match the actual data.
 */
internal class ExposedByteArrayOutputStream : ByteArrayOutputStream {
    constructor(size: Int) : super(size) {
    }

    /**
     * Returns the live backing array, not a copy; only the first size() bytes hold data.
     */
    fun buffer(): ByteArray = buf
}
