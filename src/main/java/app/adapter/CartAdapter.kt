/*
 * Shows cart rows built from item maps. Each row has a title, a unit, a quantity field and a line
 * total of price times count, and the quantity can be changed with minus and plus buttons or by
 * typing, or the row can be removed. A full bind reads every field from the map. A count change is
 * sent back through notifyItemChanged with the new count as payload, so bindPayloads refreshes
 * only the total, the quantity text and the minus icon. Every change writes the map's "count"
 * first and then calls itemClickListener with an empty map, which serves only as a signal that the
 * cart changed.
 */
package app.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.InputFormBinding
import kr.co.jallavo.R
import kr.co.jallavo.format

class CartAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    // Set by the order form, whose rows can be unselected down to none.
    var isCheckable = false

    /**
     * The number of rows whose count is above zero.
     */
    fun getSelectedCount(): Int = getItems().count { ((it["count"] as? Number)?.toInt() ?: 0) > 0 }


    /**
     * IDs come from each map's "idx" number, which must be present.
     */
    override fun getItemId(position: Int): Long {
        return (getItem(position)["idx"] as Number).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return CartViewHolder(inflateBinding<InputFormBinding>(R.layout.input_form, parent))
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        bindItem(holder as CartViewHolder, position)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloads(holder as CartViewHolder, position, payloads)
    }

    fun bindItem(holder: CartViewHolder, position: Int) {
        val item = getItem(position)
        // Example: price 1500 and count 3 show the total 4500, passed through the format extension
        // and followed by 원. Line separators in the title and unit become spaces so each stays on
        // one line.
        val price = (item["price"] as Number).toInt()
        val count = (item["count"] as Number).toInt()
        with(holder.binding) {
            separatorView.visibility = if (position == 0) View.GONE else View.VISIBLE
            helperText.text = (item["title"] as String).replace(System.lineSeparator(), " ")
            errorText.text = (item["unit"] as String).replace(System.lineSeparator(), " ")
            titleText.text = "%s원".format((price * count).format())
            titleProductCount.setText("%s".format(count))
            // A different minus icon is shown at count 1, the lowest value the minus button
            // leaves.
            glide.load(if (count == 1) R.drawable.ic_minus_01 else R.drawable.ic_minus_02).into(secondImage)
        }
    }

    fun bindPayloads(holder: CartViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload, this falls back to the superclass's three-argument bind.
            return super.onBindViewHolder(holder, position, payloads)
        }
        // Each payload carries the updated count; the last one is the newest
        val count = payloads.last() as Int
        with(holder.binding) {
            separatorView.visibility = if (position == 0) View.GONE else View.VISIBLE
            val item = getItem(position)
            val price = (item["price"] as Number).toInt()
            titleText.text = "%s원".format((price * count).format())
            titleProductCount.setText("%s".format(count))
            glide.load(if (count == 1) R.drawable.ic_minus_01 else R.drawable.ic_minus_02).into(secondImage)
        }
    }

    inner class CartViewHolder(val binding: InputFormBinding) : BaseHolder(binding) {

        init {
            with(binding) {
                secondImage.setOnClickListener(::onMinusClick)
                thirdImage.setOnClickListener(::onPlusClick)
                firstImage.setOnClickListener(::onResetClick)
                titleProductCount.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val item = getItem(adapterPosition)
                        if (s != null && !s.isBlank()) {
                            // Each edit stores the typed number in the map without notifying, so
                            // the total on screen refreshes only on focus loss or a button press.
                            item["count"] = s.toString().toInt()
                            // Counts are capped at 999
                            if (s.toString().toInt() > 999) {
                                // Setting 999 runs this watcher again, which then stores 999; the
                                // cursor is moved to the end of the new text.
                                titleProductCount.setText(999.toString())
                                titleProductCount.setSelection(titleProductCount.text.toString().length)
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                titleProductCount.setOnFocusChangeListener(::onFocusChange)
            }
        }

        private fun onMinusClick(v: View) {
            val item = getItem(adapterPosition)
            // A count of 1 minus one gives 0, which fails the check, so this button never takes a
            // row below 1; only the reset button removes a row.
            val count = (item["count"] as Number).toInt().minus(1)
            if (count > 0) {
                item["count"] = count
                notifyItemChanged(adapterPosition, item["count"] as Int)
                itemClickListener?.onItemClick(HashMap<String, Any>())
            }
        }

        private fun onPlusClick(v: View) {
            val item = getItem(adapterPosition)
            // Plus has no upper check here; the 999 cap applies only to typed values.
            item["count"] = (item["count"] as Number).toInt().plus(1)
            notifyItemChanged(adapterPosition, item["count"] as Int)
            itemClickListener?.onItemClick(HashMap<String, Any>())
        }

        private fun onResetClick(v: View) {
            removeItem(adapterPosition)
            // Refresh the first row so its separator state is updated
            notifyItemChanged(0)
            itemClickListener?.onItemClick(HashMap<String, Any>())
        }

        private fun onFocusChange(v: View, hasFocus: Boolean) {
            // A removed row loses focus with no position left to read.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val item = getItem(adapterPosition)

            // Losing focus is when a typed count shows on screen: the row is rebound with the
            // stored count and the listener is told.
            if (!hasFocus) {
                notifyItemChanged(adapterPosition, item["count"] as Int)
                itemClickListener?.onItemClick(HashMap<String, Any>())
            }
        }
    }
}
