/*
 * Reports a failed write of a file; the second file and reason are optional.
 */
package fileio

import java.io.File

class FileWriteException(
    file: File,
    other: File? = null,
    reason: String? = null,
) : FileException(
    file = file, other = other, reason = reason,
)
