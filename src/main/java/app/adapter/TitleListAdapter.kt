/*
 * Lists titles from item maps in title_item rows and hands the clicked item map to
 * itemClickListener.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitleItemBinding
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class TitleListAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    /**
     * Ids come from each item's idx, which may be any Number and is converted to a Long, so ids
     * stay with items when they move; a missing idx fails the cast.
     */
    override fun getItemId(position: Int): Long = (getItem(position)["idx"] as Number).toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding = inflateBinding(R.layout.title_item, parent) as TitleItemBinding
        return TitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseMapAdapter.BaseHolder, position: Int) {
        bindTitle(holder as TitleViewHolder, position)
    }

    fun bindTitle(holder: TitleViewHolder, position: Int) {
        val map = getItem(position)
        // title must be a String in the map, or the cast fails.
        with(holder.binding) { title.text = map["title"] as String }
    }

    inner class TitleViewHolder(val binding: TitleItemBinding) : BaseMapAdapter.BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(getItem(adapterPosition))
            }
        }
    }
}
