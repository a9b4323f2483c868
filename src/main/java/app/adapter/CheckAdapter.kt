/*
 * Lists options as check rows that show a label and a price. The choice is stored in each map's
 * "count" as 1.0 or 0.0, and the changed map is passed to itemClickListener. Tapping the price
 * forwards the click to the check control, so the whole row toggles.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.CheckItemBinding
import kr.co.jallavo.R
import kr.co.jallavo.format
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class CheckAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    override fun getItemId(position: Int): Long {
        return (getItem(position)["idx"] as Number).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return CheckViewHolder(inflateBinding<CheckItemBinding>(R.layout.check_item, parent))
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        bindItem(holder as CheckViewHolder, position)
    }

    fun bindItem(holder: CheckViewHolder, position: Int) {
        val item = getItem(position)
        // Falls back to the title when no unit is given
        val unit = if (!(item["unit"] as String).isBlank()) item["unit"] as String else item["title"] as String
        with(holder.binding) {
            // A missing count shows as unchecked. A present count is read as a Double, which
            // matches the values onCheckClick writes.
            titleProduct.isChecked = item.containsKey("count") && (item["count"] as Double) > 0
            titleProduct.text = unit.replace(System.lineSeparator(), " ")
            price.text = "%s 원".format((item["price"] as Number).format())
            // This is set on every bind so the click acts on the item currently bound to this
            // holder.
            titleProduct.setOnClickListener { onCheckClick(this, item, it) }
        }
    }

    private fun onCheckClick(binding: CheckItemBinding, item: MutableMap<String, Any?>, view: View?) {
        // isChecked is read after the click has toggled it, so the stored count follows the new
        // state.
        item["count"] = if (binding.titleProduct.isChecked) 1.0 else 0.0
        itemClickListener?.onItemClick(item)
    }

    inner class CheckViewHolder(val binding: CheckItemBinding) : BaseHolder(binding) {

        init {
            binding.price.setOnClickListener(::onRowClick)
            binding.titleProduct.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(getItem(adapterPosition))
            }
        }

        private fun onRowClick(view: View) {
            binding.titleProduct.performClick()
        }
    }
}
