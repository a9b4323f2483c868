/*
 * Lists search results as single-line titles with the stored keyword coloured blue. A row click
 * passes that row's map to the item-click listener. setKeyword should come before binding so the
 * highlight matches the current query.
 */
package app.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.SearchResultBinding
import kr.co.jallavo.R
import kr.co.jallavo.setColorSpanText
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class SearchResultAdapter(activity:FragmentActivity):BaseMapAdapter(activity){

    private var keyword : String? = null

    inner class SearchResultHolder(val binding : SearchResultBinding) : BaseHolder(binding) {
        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                itemClickListener?.onItemClick(getItem(adapterPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultHolder {
        return SearchResultHolder(inflateBinding<SearchResultBinding>(R.layout.item_search_result, parent))
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        (holder as SearchResultHolder).binding.let{binding->
            (getItem(position)["title"] as String).replace(System.lineSeparator(), " ").let{text->
                binding.titleSearch.text = text
                // This runs after the newline-flattened text is set, so the coloured span lands on
                // the title as displayed.
                binding.titleSearch.setColorSpanText(keyword, R.color.blue)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the map's content hash, so two rows with equal maps get the same id,
        // and changing a map's entries changes its id.
        return getItem(position).hashCode().toLong()
    }

    fun setKeyword(keyword: String){
        this.keyword = keyword
    }
}
