/*
 * Lists recent search entries, each a map, and adds one footer row after them, but only when at
 * least one entry exists. The footer's delete-all button sends an empty map to the item click
 * listener and then clears the list. Each row sends its own map when clicked. Its delete button
 * sends a map holding only "position" and then drops that entry.
 */
package app.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterBinding
import app.binding.HistoryItemBinding
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

/**
 * 최근 검색어 어댑터
 */
class HistoryAdapter(activity: FragmentActivity) :
    BaseMapAdapter(activity) {
    companion object {
        const val VIEW_TYPE_ITEM = 10
        const val VIEW_TYPE_FOOTER = 20
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 entries itemCount is 4, so position 3 (equal to the entry count) is the footer.
        // With no entries there is no footer at all.
        return if (super.getItemCount() > 0 && position == itemCount - 1) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        val footerSize = if (super.getItemCount() > 0) 1 else 0
        return super.getItemCount() + footerSize
    }

    override fun getItemId(position: Int): Long {
        // The footer gets id -1. Entries use their map's hashCode, so two entries with equal
        // contents get the same id.
        return if (super.getItemCount() > 0 && position == itemCount - 1) -1 else getItem(position).hashCode()
            .toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            // Any view type other than VIEW_TYPE_ITEM inflates the footer layout.
            VIEW_TYPE_ITEM -> ItemHolder(
                inflateBinding(
                    R.layout.history_item,
                    parent
                )
            )

            else -> FooterHolder(
                inflateBinding(
                    R.layout.footer,
                    parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: BaseMapAdapter.BaseHolder, position: Int) {
        bindHistory(holder as BaseHolder, position)
    }

    private fun bindHistory(holder: BaseHolder, position: Int) {
        if (holder is ItemHolder) {
            val item = getItem(position)

            // Line separators in a stored title become spaces, so the title is shown on one line.
            holder.binding.title.text = (item["title"] as String)
                .replace(System.lineSeparator(), " ")
        }
    }

    abstract inner class BaseHolder(binding: ViewDataBinding) :
        app.adapter.BaseMapAdapter.BaseHolder(binding)

    inner class FooterHolder(binding: FooterBinding) : BaseHolder(binding) {
        init {
            binding.btnDeleteAll.setOnClickListenerPreventDoubleClick {
                // An empty map is how the listener tells delete-all apart from a row click, which
                // passes the entry's own map. It arrives before the list is cleared.
                itemClickListener?.onItemClick(HashMap())
                clear()
            }
        }
    }

    inner class ItemHolder internal constructor(val binding: HistoryItemBinding) :
        BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(getItem(position))
            }

            binding.btnDelete.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(HashMap<String, Any>().apply {
                    // A map whose only key is "position" marks a single-entry delete. The position
                    // is read when the click happens.
                    put("position", position)
                })

                // When only one entry is left, it is dropped with clear() rather than removeItem().
                if (items.size == 1) {
                    // After clear() the entry count is 0, so getItemCount() also drops the footer.
                    clear()
                } else {
                    removeItem(position)
                }
            }
        }
    }
}
