package app.adapter

import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import app.binding.BadgeItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

/**
 * Reports Int.MAX_VALUE items (none while the real list is empty) and wraps positions over the
 * real list, so the list appears endless.
 */
class InfiniteImageAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    inner class InfiniteImageHolder(val binding: BadgeItemBinding) : BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                // super@ gives the real list size rather than Int.MAX_VALUE.
                getItemClickListener()?.onItemClick(getItem(adapterPosition % super@InfiniteImageAdapter.getItemCount()))
            }
        }
    }

    override fun onViewRecycled(holder: BaseHolder) = releaseInfiniteHolder(holder as InfiniteImageHolder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfiniteImageHolder =
            InfiniteImageHolder(inflateBinding(R.layout.fragment_item_list_3, parent) as BadgeItemBinding)

    override fun getItemId(position: Int): Long {
        // With 3 items, position 7 maps to index 1. An empty list reports no positions, so % never
        // divides by zero. eventIdx must be a numeric String.
        val index = position % super.getItemCount()
        return (getItem(index)["eventIdx"] as String).toLong()
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindInfiniteImage(holder as InfiniteImageHolder, position)

    // 아래 2개 함수 구현으로 무한스크롤 처리
    override fun getItemCount(): Int = if (super.getItemCount() == 0) 0 else Int.MAX_VALUE

    fun bindInfiniteImage(holder: InfiniteImageHolder, position: Int) {
        // Same wrap as in getItemId, so every position reuses one of the real items.
        val item = getItem(position % super.getItemCount())
        glide.load(item["imageUrl"])
                .transform(CenterCrop())
                .into(holder.binding.badge)
    }

    fun releaseInfiniteHolder(holder: InfiniteImageHolder) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            glide.clear(holder.binding.badge)
        }
        super.onViewRecycled(holder)
    }

}
