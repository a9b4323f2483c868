package app.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's request manager, under the name the adapters import. */
typealias ImageRequest = RequestManager

object ImageLoader {
    fun with(context: Context): ImageRequest = Glide.with(context)
}
