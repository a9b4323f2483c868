/*
 * Shows a list of images with rounded corners loaded by Glide from each item's imageUrl, clears
 * the Glide request when a holder is recycled, and passes the clicked item map to
 * itemClickListener.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageItemBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kr.co.jallavo.R
import kr.co.jallavo.dpToPx
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class ImageListAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    /**
     * Ids come from the item's hashCode; for a Map this depends on its entries, so two items with
     * equal entries share an id and editing an item changes its id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = inflateBinding(R.layout.image_item, parent) as ImageItemBinding
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseMapAdapter.BaseHolder, position: Int) {
        bindImage(holder as ImageViewHolder, position)
    }

    override fun onViewRecycled(holder: BaseMapAdapter.BaseHolder) {
        clearImage(holder as ImageViewHolder)
    }

    fun bindImage(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        val imageUrl = item["imageUrl"] as String

        // RoundedCornersTransformation is passed as a Glide transformation after CenterCrop, with 10dp and
        // 0 as arguments. DiskCacheStrategy.ALL caches both the source and the transformed result.
        glide.load(imageUrl)
            .transform(CenterCrop(), RoundedCornersTransformation(10.dpToPx(), 0))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.binding.image)
    }

    fun clearImage(holder: ImageViewHolder) {
        // Clearing is skipped once the activity is finishing or destroyed; the base recycle step
        // still runs either way.
        if (!activity.isFinishing && !activity.isDestroyed) {
            glide.clear(holder.binding.image)
        }
        super.onViewRecycled(holder)
    }

    inner class ImageViewHolder(val binding: ImageItemBinding) : BaseMapAdapter.BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                // The item is looked up by the holder's position at click time, not by the
                // position it was bound at.
                itemClickListener?.onItemClick(getItem(adapterPosition))
            }
        }
    }
}
