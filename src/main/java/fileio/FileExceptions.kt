/*
 * Builds exception text as the source, then " -> target" and ": reason" when present, e.g. "a ->
 * b: busy".
 */
package fileio

import java.io.File

fun buildMessage(
    source: File,
    target: File?,
    reason: String?,
): String = buildMessageText(source, target, reason)

private fun buildMessageText(
    source: File,
    target: File?,
    reason: String?,
): String =
    buildString {
        append(source.toString())

        target?.let { append(" -> $it") }

        reason?.let { append(": $it") }
    }
