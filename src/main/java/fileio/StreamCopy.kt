/*
 * Copies all remaining bytes to out in bufferSize chunks until read returns -1, and returns the
 * byte count; neither stream is closed.
 */
package fileio

import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyStream(
    out: OutputStream,
    bufferSize: Int = DEFAULT_BUFFER_SIZE,
): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
