package app.adapter

import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import app.binding.ThumbItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class ImageAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    // Set when the photos are shown for the request being confirmed.
    var isEditable = false


    inner class ImageHolder(val binding: ThumbItemBinding) : BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                getItemClickListener()?.onItemClick(getItem(adapterPosition))
            }
        }
    }

    /**
     * Holder release goes through releaseHolder, which clears the thumbnail request before calling
     * super.onViewRecycled.
     */
    override fun onViewRecycled(holder: BaseHolder) = releaseHolder(holder as ImageHolder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
            ImageHolder(inflateBinding(R.layout.fragment_item_list_2, parent) as ThumbItemBinding)

    /**
     * The id is the map's hash, so two rows with equal content share an id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindImageHolder(holder as ImageHolder, position)

    fun bindImageHolder(holder: ImageHolder, position: Int) {
        val item = getItem(position)

        // ALL keeps both the source image and the center-cropped result on disk.
        glide.load(item["imageUrl"])
                .transform(CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.binding.thumb)
    }

    fun releaseHolder(holder: ImageHolder) {
        // Clearing is skipped once the activity is finishing or destroyed. super.onViewRecycled runs either
        // way.
        if (!activity.isFinishing && !activity.isDestroyed) {
            glide.clear(holder.binding.thumb)
        }
        super.onViewRecycled(holder)
    }

}
