/*
 * Shows past search entries, each a map from the base adapter, as rows whose title has the stored
 * keyword coloured blue. A row click hands that row's map to the shared item-click listener.
 * setKeyword should be called before rows are bound, because onBindViewHolder reads the stored
 * keyword on every bind.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.SearchHistoryBinding
import kr.co.jallavo.R
import kr.co.jallavo.hide
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.setOnClickListenerPreventDoubleClick
import kr.co.jallavo.show

class SearchHistoryAdapter(activity: FragmentActivity):BaseMapAdapter(activity){

    private var keyword : String? = null

    inner class SearchHistoryHolder(val binding : SearchHistoryBinding) : BaseHolder(binding){
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                // adapterPosition is read when the click happens, not when the row was bound, so
                // the map handed over matches the row's current position.
                itemClickListener?.onItemClick(getItem(adapterPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryHolder {
        return SearchHistoryHolder(inflateBinding<SearchHistoryBinding>(R.layout.item_search_history, parent))
    }


    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        (holder as SearchHistoryHolder).binding.let{binding->
            getItem(position).let{data->
                (data["title"] as String).replace(System.lineSeparator(), " ").let{text->
                    binding.titleSearch.text = text
                    // The span is applied after the flattened title is set, so it covers the text
                    // actually shown. The keyword is still null here if setKeyword was never
                    // called.
                    binding.titleSearch.setColorSpanText(keyword, R.color.blue)
                }
                // Any row whose map has an "item" key, whatever its value, shows the item icon.
                if(data.containsKey("item")){
                    binding.iconItem.show()
                }else{
                    binding.iconItem.hide()
                }
                // Only the last row hides its divider; with 5 items, only position 4 hides it.
                if(position == items.lastIndex){
                    binding.divider.hide()
                }else{
                    binding.divider.show()
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // "idx" is read as a Number, so either an Int or a Long in the map becomes the Long id.
        return (getItem(position)["idx"] as Number).toLong()
    }

    fun setKeyword(keyword: String){
        this.keyword = keyword
    }
}
