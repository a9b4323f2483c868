/*
 * Shows district entries, each a map, as RecyclerView rows. Each row shows its "gugun" text, only
 * the last row hides its divider, and a click passes that row's map to the adapter's item click
 * listener.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.DistrictItemBinding
import kr.co.jallavo.R
import kr.co.jallavo.hide
import kr.co.jallavo.setOnClickListenerPreventDoubleClick
import kr.co.jallavo.show

/**
 * 주소정보
 */
class DistrictAdapter(activity: FragmentActivity) :
    BaseMapAdapter(activity) {

    override fun getItemId(position: Int): Long {
        // The "idx" entry must be a Number of any numeric type. A missing key or a non-numeric
        // value makes the cast throw.
        return (getItem(position)["idx"] as Number).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return DistrictHolder(inflateBinding(R.layout.district_item, parent))
    }

    override fun onBindViewHolder(holder: BaseMapAdapter.BaseHolder, position: Int) {
        bindDistrict(holder as DistrictHolder, position)
    }

    private fun bindDistrict(holder: DistrictHolder, position: Int) {
        val item = getItem(position)

        holder.binding.apply {
            tvGugun.text = item["gugun"] as String

            // With 3 items, lastIndex is 2, so only position 2 hides the divider and rows 0 and 1
            // show it.
            if (position == items.lastIndex)
                divider.hide()
            else
                divider.show()
        }
    }

    inner class DistrictHolder internal constructor(val binding: DistrictItemBinding) :
        BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(getItem(position))
            }
        }
    }
}
