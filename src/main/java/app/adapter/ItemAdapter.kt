/*
 * Shows one row per map item, filled from its "title" entry, and highlights the row at a single
 * tracked position. A row click reads its adapter position, makes that the selection, redraws the
 * whole list, and then hands the item at that position to the item click listener inherited from
 * BaseMapAdapter.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.ViewholderRegionSidoBinding
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

/**
 * The region list: one row per region, the chosen row shown selected.
 */
class ItemAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    /**
     * This starts at 0, so the first row shows as selected before any click. It is not checked
     * against the item count.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionHolder {
        return RegionHolder(inflateBinding(R.layout.viewholder_region_sido, parent) as ViewholderRegionSidoBinding)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        with((holder as RegionHolder).binding) {
            // The safe cast turns a missing or non-string title into null, which leaves the row's
            // text empty.
            title.text = getItem(position)["title"] as? String
            title.isSelected = position == selectedPosition
        }
    }

    /**
     * Marks the row at position as the chosen one.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        // Every row is redrawn, not just one, because the previously selected row must also lose
        // its highlight.
        notifyDataSetChanged()
    }

    inner class RegionHolder(val binding: ViewholderRegionSidoBinding) : BaseMapAdapter.BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                // Read before selectPosition: the data-set change leaves adapterPosition unknown until rebound.
                val position = adapterPosition
                selectPosition(position)
                getItemClickListener()?.onItemClick(getItem(position))
            }
        }
    }
}
