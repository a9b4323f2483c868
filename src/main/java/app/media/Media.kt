/*
 * Pairs one media uri with its album name and time added, in seconds.
 */
package app.media

import android.net.Uri

data class Media(val albumName: String, val uri: Uri, val dateAddedSecond: Long)
