/*
 * Reports a failed copy, naming the source and optional target in its message.
 */
package fileio

import java.io.File

class FileCopyException(
    source: File,
    target: File?,
    reason: String?,
) : FileException(
    file = source, other = target, reason = reason,
)
