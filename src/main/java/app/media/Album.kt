package app.media

import android.net.Uri

/**
 * Representation of an album.
 * @param name name of album
 * @param thumbnailUri uri of thumbnail image
 * @param mediaUris uris of all media files contained
 */
data class Album(val name: String,
                 val thumbnailUri: Uri,
                 val mediaUris: List<Uri>)
{
    /**
     * Computed once at construction; excluded from equals since it is declared in the body.
     */
    val mediaCount: Int = mediaUris.size
}
