/*
 * Lists one title per item map, with stable IDs taken from each map's "idx". Tapping a row passes
 * that row's map, read at the holder's current position, to itemClickListener. The click is
 * attached to the row root through setOnClickListenerPreventDoubleClick.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.TitleItemBinding2
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class TitleAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    // Display modes set by the product and bag pickers.
    private var showHeader = false
    private var selectable = false

    fun setShowHeader(showHeader: Boolean) { this.showHeader = showHeader }

    fun setSelectable(selectable: Boolean) { this.selectable = selectable }


    override fun getItemId(position: Int): Long {
        return (getItem(position)["idx"] as Number).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return TitleViewHolder(inflateBinding<TitleItemBinding2>(R.layout.title_item2, parent))
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        bindItem(holder as TitleViewHolder, position)
    }

    fun bindItem(holder: TitleViewHolder, position: Int) {
        val item = getItem(position)
        // The title is shown as stored; unlike the cart and check rows, line separators are not
        // replaced here.
        holder.binding.title.text = item["title"] as String
    }

    inner class TitleViewHolder(val binding: TitleItemBinding2) : BaseHolder(binding) {

        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(getItem(adapterPosition))
            }
        }
    }
}
