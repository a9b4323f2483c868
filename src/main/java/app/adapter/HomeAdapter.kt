/*
 * Renders a mixed home feed from maps, picking one of three row layouts by the keys each map
 * holds: an image, a text block or a colored link card. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching binding and onBindViewHolder fills it. Only link cards
 * forward taps to the item click listener. Images load through Glide into ImageTarget, and a
 * recycled image row has its request cleared while the activity is still alive.
 */
package app.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.binding.CardTextBinding
import app.binding.ImageBinding
import app.binding.SingleViewBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class HomeAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    abstract inner class BaseViewHolder(binding: ViewDataBinding) : BaseHolder(binding)
    inner class ImageViewHolder(val binding: ImageBinding) : BaseViewHolder(binding)
    inner class TextViewHolder(val binding: SingleViewBinding) : BaseViewHolder(binding)
    inner class LinkCardViewHolder(val binding: CardTextBinding) : BaseViewHolder(binding) {
        init {
            binding.linkCard.setOnClickListenerPreventDoubleClick { itemClickListener?.onItemClick(getItem(adapterPosition)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> inflateBinding<ImageBinding>(R.layout.base_image_view, parent).run(::ImageViewHolder)
            1 -> inflateBinding<SingleViewBinding>(R.layout.base_text_view, parent).run(::TextViewHolder)
            else -> inflateBinding<CardTextBinding>(R.layout.card_text, parent).run(::LinkCardViewHolder)
        }
    }

    override fun onViewRecycled(holder: BaseHolder) {
        // Clearing is skipped once the activity is finishing or destroyed. Otherwise the pending
        // load is cancelled, so a late image cannot land in a row that has been rebound to another
        // item.
        if (holder is ImageViewHolder && activity.isFinishing.not() && activity.isDestroyed.not())
            glide.clear(holder.binding.imageView)
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ImageViewHolder -> {
                glide.load(item["imageUrl"] as String).diskCacheStrategy(DiskCacheStrategy.ALL).into(ImageTarget(holder, holder.binding.imageView))
            }
            is TextViewHolder -> {
                holder.binding.detailText = item["detailText"] as String
            }
            is LinkCardViewHolder -> {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                // "btn" and "text" must hold color strings such as "#FF0000".
                holder.binding.linkCard.setCardBackgroundColor(Color.parseColor(item["btn"] as String))
                holder.binding.titleView.text = item["title"] as String
                holder.binding.titleView.setTextColor(Color.parseColor(item["text"] as String))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).let {
            // The order of checks matters. A map with both imageUrl and detailText is shown as an
            // image. A map with neither becomes a link card, which then needs btn, text and title.
            if (it.containsKey("imageUrl"))
                0
            else if (it.containsKey("detailText"))
                1
            else
                2
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the map's content hash, so changing a map's values changes its id, and maps
        // with equal contents share one.
        return getItem(position).hashCode().toLong()
    }

    class ImageTarget(private val holder: BaseViewHolder, imageView: ImageView) : CustomViewTarget<ImageView, Drawable>(imageView) {
        /**
         * Load failures are ignored, so the view keeps whatever drawable it already had.
         */
        override fun onLoadFailed(drawable: Drawable?) {}

        /**
         * Shows the drawable Glide passes on clear. When that is null, the view is emptied.
         */
        override fun onResourceCleared(drawable: Drawable?) {
            view.setImageDrawable(drawable)
        }

        /**
         * The cast holds because onBindViewHolder creates ImageTarget only for an ImageViewHolder.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            (holder as ImageViewHolder).binding.imageView.setImageDrawable(resource)
        }
    }

}
