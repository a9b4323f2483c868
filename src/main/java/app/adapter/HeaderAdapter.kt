/*
 * Shows a header row followed by one removable image row per item map, loading each map's
 * "imageUrl" with Glide. Adapter position 0 is the header and position n holds data item n − 1, so
 * every item lookup subtracts one. Clicks report to itemClickListener with a map whose "type" is
 * HEADER_VIEW for a header tap or IMAGE_VIEW after an image was removed, so one listener can tell
 * the two apart.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.binding.BaseViewBinding
import app.binding.RemovableItemBinding
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class HeaderAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    // Set by the order form, whose photos can be removed.
    var isCheckable = false


    // One extra row for the header
    override fun getItemCount(): Int {
        return super.getItemCount() + 1
    }

    override fun getItemId(position: Int): Long {
        // The header gets the fixed ID -1. Image rows use the hash of their URL, or 0 when no URL
        // is set.
        return if (position == 0) -1 else
            getItem(position - 1)["imageUrl"]?.hashCode()?.toLong() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER_VIEW else IMAGE_VIEW
    }

    companion object {

        const val HEADER_VIEW = 100
        const val IMAGE_VIEW = 200
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return if (viewType == HEADER_VIEW) {
            HeaderViewHolder(inflateBinding<BaseViewBinding>(R.layout.empty_view, parent))
        } else {
            RemovableViewHolder(inflateBinding<RemovableItemBinding>(R.layout.removable_item, parent))
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        bindItem(holder as BindingViewHolder, position)
    }

    override fun onViewRecycled(holder: BaseHolder) {
        releaseHolder(holder as BindingViewHolder)
    }

    fun bindItem(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is HeaderAdapter.HeaderViewHolder -> {
            }
            is HeaderAdapter.RemovableViewHolder -> {
                // Example: adapter position 2 reads data item 1.
                val item = getItem(position - 1)
                glide.load(item["imageUrl"]).into(holder.binding.image)
            }
        }
    }

    fun releaseHolder(holder: BindingViewHolder) {
        // The Glide clear is skipped once the activity is finishing or destroyed. The superclass
        // recycle below still runs in every case.
        if (!activity.isFinishing && !activity.isDestroyed) {
            when (holder) {
                is HeaderAdapter.HeaderViewHolder -> {
                }
                is HeaderAdapter.RemovableViewHolder -> {
                    glide.clear(holder.binding.image)
                }
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * This common parent lets onCreateViewHolder and bindItem handle both row kinds through one
     * type.
     */
    abstract inner class BindingViewHolder(binding: ViewDataBinding) : BaseHolder(binding)

    inner class HeaderViewHolder(val binding: BaseViewBinding) : BindingViewHolder(binding) {

        init {
            itemView.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(hashMapOf<String, Any>("type" to HEADER_VIEW))
            }
        }
    }

    inner class RemovableViewHolder(val binding: RemovableItemBinding) : BindingViewHolder(binding) {

        init {
            binding.removeButton.setOnClickListener(::onRemoveClick)
        }

        private fun onRemoveClick(v: View) {
            // Converts the adapter position to a data index by subtracting one for the header,
            // then removes one item there.
            removeItem(adapterPosition - 1, 1)
            itemClickListener?.onItemClick(hashMapOf<String, Any>("type" to IMAGE_VIEW))
        }
    }
}
