/*
 * Feeds DiffUtil two snapshots of untyped items, and judges both identity and content by equals on
 * the pair at the given positions.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil

class DiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {
    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Mirrors areItemsTheSame, so an item that changed shows up as a removal plus an insertion
     * rather than as an update.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
