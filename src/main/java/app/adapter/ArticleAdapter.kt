/*
 * Shows article maps as list rows. Each row's title, category name and regDate text come from
 * String values in the item map. A tap on a row passes that row's map to the shared item click
 * listener.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.BaseItemBinding
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class ArticleAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {

    inner class ArticleViewHolder(val binding: BaseItemBinding) : BaseHolder(binding) {
        init {
            // adapterPosition is read when the click happens, so the map sent is the one the row
            // holds now, not the one it held when the holder was created.
            binding.root.setOnClickListenerPreventDoubleClick { itemClickListener?.onItemClick(getItem(adapterPosition)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        return inflateBinding<BaseItemBinding>(R.layout.base_item, parent).run(::ArticleViewHolder)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        getItem(position).run {
            with((holder as ArticleViewHolder).binding) {
                primaryText.text = this@run["title"] as String
                tertiaryText.text = this@run["categoryName"] as String
                secondaryText.text = this@run["regDate"] as String
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of the "idx" string, so items with equal idx values share an id.
        // Every item needs a String under "idx", or the cast throws.
        return (getItem(position)["idx"] as String).hashCode().toLong()
    }
}
