/*
 * An IOException whose message combines the file, an optional second file and a reason.
 */
package fileio

import java.io.File
import java.io.IOException

open class FileException(
    private val file: File,
    private val other: File?,
    private val reason: String?,
) : IOException(buildMessage(file, other, reason))
