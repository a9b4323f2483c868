/*
 * Serves as the base for RecyclerView adapters whose rows are string-keyed maps. It holds the row
 * list, inflates data-binding rows, and pairs each add, remove or clear with its matching notify
 * call. It also keeps the item click listener that subclass holders call. setLoadMoreListener adds
 * a scroll listener that calls onLoadMore when the last visible row nears the end of the list. The
 * shared loading flag blocks repeat calls until the caller resets it with setLoading(false) or
 * clear.
 */
package app.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.listener.ItemClickListener
import app.listener.LoadMoreListener
import java.lang.ref.WeakReference
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

abstract class BaseMapAdapter(activity: FragmentActivity) : RecyclerView.Adapter<BaseMapAdapter.BaseHolder>() {

    abstract inner class BaseHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val activityRef  = WeakReference(activity)

    /**
     * Read back during construction while the passed activity is still referenced, so the !! does
     * not fail here.
     */
    protected val activity: FragmentActivity = activityRef.get()!!
    protected val glide: RequestManager = Glide.with(activity)

    private val resources: Resources = activity.resources
    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    /**
     * setItems stores the caller's list itself rather than a copy, and the add and remove methods
     * then change that same list.
     */
    @JvmField protected var items = arrayListOf<Map<String, Any?>>()
    @JvmField protected var itemClickListener: ItemClickListener? = null
    private var loadMoreListener: LoadMoreListener? = null

    /**
     * Set to true by both scroll listeners when they request a page, and back to false by clear or
     * setLoading(false).
     */
    @JvmField var loading = false

    @JvmField var isLoadMoreEnabled = true

    protected fun <T : ViewDataBinding> inflateBinding(resId: Int, parent: ViewGroup): T =
        DataBindingUtil.inflate(inflater, resId, parent, false)

    @Suppress("UNCHECKED_CAST")
    fun setItems(items: ArrayList<out Map<String, Any?>>?) {
        items?.let {
            this.items = items as ArrayList<Map<String, Any?>>
            notifyDataSetChanged()
        }
    }

    /**
     * A null pos appends; with 3 items addItem(x) notifies index 3, while addItem(x, 0) inserts at
     * the front and notifies 0.
     */
    fun addItem(item: Map<String, Any?>?, pos: Int? = null) {
        item?.let {
            val index = if (null != pos) {
                items.add(pos, item)
                pos
            } else {
                items.add(item)
                items.lastIndex
            }
            notifyItemInserted(index)
        }
    }

    /**
     * Only a positive pos inserts in the middle, so pos 0 appends; with 5 items, adding 2 notifies
     * the range starting at 5, and pos 2 notifies the range starting at 2.
     */
    fun addItems(newItems: ArrayList<out Map<String, Any?>>?, pos: Int = 0) {
        newItems?.let {
            var index = items.size
            if (0 < pos) {
                items.addAll(pos, it)
                index = pos
            } else {
                items.addAll(it)
            }
            notifyItemRangeInserted(index, it.size)
        }
    }

    /**
     * offset only shifts the position passed to notifyItemRemoved; the removal itself uses pos. For example, pos 2
     * with offset 1 removes items[2] and passes 3.
     */
    fun removeItem(pos: Int, offset: Int = 0) {
        items.removeAt(pos)
        notifyItemRemoved(pos + offset)
    }

    fun clear() {
        items.clear()
        // Resetting loading here lets the next scroll request a fresh first page.
        loading = false
        notifyDataSetChanged()
    }

    fun setLoading(value: Boolean) { loading = value }

    fun setLoadMoreEnabled(enabled: Boolean) { isLoadMoreEnabled = enabled }

    @Suppress("UNCHECKED_CAST")
    fun getItem(position: Int) : MutableMap<String, Any?> = items[position] as MutableMap<String, Any?>
    fun getItems() : ArrayList<Map<String, Any?>> = ArrayList(items)

    fun setItemClickListener(listener: ItemClickListener?) { itemClickListener = listener }
    fun getItemClickListener() : ItemClickListener? = itemClickListener

    /**
     * GridLayoutManager extends LinearLayoutManager and takes the first branch, and other layout
     * managers get no scroll listener. Each call adds another scroll listener without removing
     * earlier ones.
     */
    fun setLoadMoreListener(recyclerView: RecyclerView, listener: LoadMoreListener?) {
        loadMoreListener = listener

        when (recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                attachLinearLoadMore(
                    recyclerView, recyclerView.layoutManager as LinearLayoutManager, listener)
            }
            is StaggeredGridLayoutManager -> {
                attachStaggeredLoadMore(
                    recyclerView, recyclerView.layoutManager as StaggeredGridLayoutManager, listener)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The first element seeds max, so an array of negative entries still yields its true maximum;
     * for example [3, 7, 5] gives 7, and an empty array gives 0.
     */
    private fun IntArray.maxOfArray() : Int = indices.iterator().run {
        var max = 0
        for (i in this) {
            if (0 == i) max = this@maxOfArray[i]
            else if (this@maxOfArray[i] > max) max = this@maxOfArray[i]
        }
        max
    }

    private fun attachLinearLoadMore(recyclerView: RecyclerView,
                                     layoutManager: LinearLayoutManager,
                                     listener: LoadMoreListener?) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val count = layoutManager.itemCount
                val visiblePos = layoutManager.findLastVisibleItemPosition()
                // loading stays true after a trigger until setLoading(false) or clear, so one
                // burst of scrolling requests only one page.
                if (isLoadMoreEnabled && !loading && count <= (visiblePos + 4)) {
                    loading = true
                    listener?.onLoadMore()
                }
            }
        })
    }

    private fun attachStaggeredLoadMore(recyclerView: RecyclerView,
                                        layoutManager: StaggeredGridLayoutManager,
                                        listener: LoadMoreListener?) {
        // The lead distance scales with the columns; with 2 spans it is 8, so 30 items with a
        // furthest visible position of 22 trigger a load.
        val offset = layoutManager.spanCount * 4
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                val count = layoutManager.itemCount
                val lastPositions = layoutManager.findLastVisibleItemPositions(null)
                if (isLoadMoreEnabled && !loading && count <= (lastPositions.maxOfArray() + offset)) {
                    loading = true
                    listener?.onLoadMore()
                }
            }
        })
    }

}
