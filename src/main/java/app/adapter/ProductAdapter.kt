/*
 * Binds product maps into detail rows that show the title, the unit, the line total and the count.
 * Each row except the first has a divider above it. The row id comes from the idx entry, which may
 * be stored either as a number or as a string.
 */
package app.adapter

import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import app.binding.DetailRowBinding
import kr.co.jallavo.R
import kr.co.jallavo.format

class ProductAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    // Display modes set by the screens that show the product rows: the request being confirmed,
    // the request result and the bag payment preview.
    var isEditable = false
    private var baseFont = false
    private var previewMode = false

    fun setBaseFont(baseFont: Boolean) { this.baseFont = baseFont }

    fun setPreviewMode(previewMode: Boolean) { this.previewMode = previewMode }


    inner class ProductHolder(val binding: DetailRowBinding) : BaseHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
            ProductHolder(inflateBinding(R.layout.fragment_item_row, parent) as DetailRowBinding)

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        /**
         * A String idx must parse as a Long, or toLong throws NumberFormatException.
         */
        return when (item["idx"]) {
            is Number -> (item["idx"] as Number).toLong()
            else -> (item["idx"] as String).toLong()
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) = bindProduct(holder as ProductHolder, position)

    fun bindProduct(holder: ProductHolder, position: Int) {
        val item = getItem(position)

        holder.binding.apply {
            // Position 0 hides the divider so that no line appears above the first row.
            divider.visibility = if (0 == position) View.GONE else View.VISIBLE
            statusText.text = item["title"] as String
            actionText.text = item["unit"] as String

            val price = item["price"] as Number
            val cnt = item["count"] as Number
            // Both values are truncated to Int before multiplying, so price 1500 with count 3
            // gives 4500, which is formatted before the 원 suffix.
            val total = price.toInt() * cnt.toInt()
            timeText.text = String.format("%s 원", total.format())
            subtitleText.text = String.format(" / %s개", cnt.format())
        }
    }

}
