/*
 * Builds a fixed set of eight category entries and shows them as icon-and-title cells. Each entry
 * is a map holding a drawable resource id under "imageUrl" and a label under "title". Taps pass
 * the cell's map to the item click listener. removeCategoryIfHidden can drop the 가전제품 entry after
 * loading.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.CategoryItemBinding
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class CategoryAdapter(activity: FragmentActivity) : BaseMapAdapter(activity) {
    init {
        loadCategories()
    }

    fun loadCategories() {
        // Clearing first means a second call replaces the eight entries instead of appending
        // another eight.
        clear()
        for (category in arrayListOf(
            Pair(R.drawable.ic_category_get, "가구"),
            Pair(R.drawable.ic_category_house, "주방용품"),
            Pair(R.drawable.ic_category_life, "생활용품"),
            Pair(R.drawable.ic_category_fridge, "냉난방용품"),
            Pair(R.drawable.ic_category_workout, "운동기구"),
            Pair(R.drawable.ic_category_baby, "유아용품"),
            Pair(R.drawable.ic_category_entrance, "가전제품"),
            Pair(R.drawable.ic_category_etc, "기타제품")
        )) {
            val map: MutableMap<String, Any?> = HashMap()
            map["imageUrl"] = category.first
            map["title"] = category.second
            addItem(map)
        }
    }

    // Removes the appliance category at position 6 when it should not be shown
    fun removeCategoryIfHidden(showEntrance: Boolean) {
        // The method assumes at least seven entries are loaded. The title check keeps a second
        // call from removing the wrong entry: after one removal, position 6 holds 기타제품, which is
        // kept.
        getItem(6).run {
            if (!showEntrance && this["title"] == "가전제품") removeItem(6)
        }
    }

    inner class CategoryViewHolder(val binding: CategoryItemBinding) : BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick { itemClickListener?.onItemClick(getItem(adapterPosition)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return inflateBinding<CategoryItemBinding>(R.layout.category_item, parent).run(::CategoryViewHolder)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        getItem(position).run {
            with((holder as CategoryViewHolder).binding) {
                iconImage.setImageResource(this@run["imageUrl"] as Int)
                titleText.text = this@run["title"] as String
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the drawable resource id, and each of the eight entries as listed uses a
        // different drawable.
        return (getItem(position)["imageUrl"] as Int).toLong()
    }
}
