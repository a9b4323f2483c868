// Stand-in for gun0912.tedimagepicker.TedImagePicker (TedImagePicker library), which no registry
// here serves. Written from its callers (kr/co/jallavo/activityInquire/InquireFormController.kt,
// app/order/form/OrderForm.kt): only the builder members they use. It opens no screen: the
// "user's pick" is the list a test puts in [TedImagePicker.pendingResult] beforehand.
package gun0912.tedimagepicker

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.choice.MediaType

object TedImagePicker {

    /**
     * The Uris the next multi-image pick hands back, taken once. When null the user is taken to
     * have pressed Done on what was preselected ([Builder.selectedUri]).
     */
    @JvmStatic
    var pendingResult: List<Uri>? = null

    @JvmStatic
    fun with(context: Context): Builder = Builder(context)

    class Builder(private val context: Context) {
        private var mediaType = MediaType.IMAGE
        private var maxCount = Int.MAX_VALUE
        private var maxCountMessage: String? = null
        private var minCount = 0
        private var minCountMessage: String? = null
        private var dropDownAlbum = false
        private var selectedUris: List<Uri> = emptyList()

        fun mediaType(mediaType: MediaType) = apply { this.mediaType = mediaType }

        fun max(maxCount: Int, maxCountMessage: String) = apply {
            this.maxCount = maxCount
            this.maxCountMessage = maxCountMessage
        }

        fun min(minCount: Int, minCountMessage: String) = apply {
            this.minCount = minCount
            this.minCountMessage = minCountMessage
        }

        /** Albums in a drop-down list instead of a drawer (no screen here, so only recorded). */
        fun dropDownAlbum() = apply { dropDownAlbum = true }

        fun selectedUri(selectedUris: List<Uri>?) = apply { this.selectedUris = ArrayList(selectedUris ?: emptyList()) }

        /**
         * Hands the pick to [onSelected], as pressing Done would, keeping only Uris of the media type. A pick of more than the maximum
         * is cut to it and the max message shown (the picker refuses the extra ones); a pick under
         * the minimum shows the min message and nothing is handed back (Done is refused).
         */
        fun startMultiImage(onSelected: (List<Uri>) -> Unit) {
            var picked = (pendingResult ?: selectedUris).filter { isOfMediaType(it) }
            pendingResult = null
            if (picked.size > maxCount) {
                maxCountMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                picked = picked.take(maxCount)
            }
            if (picked.size < minCount) {
                minCountMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                return
            }
            onSelected(ArrayList(picked))
        }

        // A Uri whose type the resolver does not know is kept (a file the picker itself listed).
        private fun isOfMediaType(uri: Uri): Boolean {
            val type = context.contentResolver.getType(uri) ?: return true
            return type.startsWith(if (mediaType == MediaType.VIDEO) "video/" else "image/")
        }
    }
}
