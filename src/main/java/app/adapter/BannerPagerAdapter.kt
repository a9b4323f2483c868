/*
 * Feeds banner maps to a looping view pager. Each page loads its "imageUrl" through Glide,
 * center-cropped and disk-cached, and a tap passes that page's map to clickListener. Touching a
 * page pauses the pager's auto scroll until the touch ends or is cancelled. setItems replaces the
 * list and, unless isFinite is set, rotates it before redrawing.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.BannerItemBinding
import app.listener.ItemClickListener
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

/**
 * isInfinite goes to the looping base adapter, while isFinite is kept only for the rotation in
 * setItems.
 */
class BannerPagerAdapter(private val context: Context, private val viewPager: LoopingViewPager, list: ArrayList<MutableMap<String, Any>>? = ArrayList(), isInfinite: Boolean, private val isFinite: Boolean) : LoopingPagerAdapter<MutableMap<String, Any>>(list!!, isInfinite) {

    private val glide: RequestManager = Glide.with(context)

    var clickListener: ItemClickListener? = null

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        val itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.banner_item, container, false) as BannerItemBinding
        itemBinding.root.setOnTouchListener(this::onTouchPager)
        return itemBinding.root
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        DataBindingUtil.getBinding<BannerItemBinding>(convertView)?.run {
            val item = getItem(listPosition) as MutableMap<String, Any?>
            // The listener is set again on every bind, so a reused page view always reports the
            // map it currently shows.
            root.setOnClickListenerPreventDoubleClick { clickListener?.onItemClick(item) }
            glide.load(item["imageUrl"] as String).transform(CenterCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
        }
    }

    // Holds the pager while the user touches a page and releases it afterwards
    private fun onTouchPager(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> viewPager.pauseAutoScroll()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> viewPager.resumeAutoScroll()
        }
        // Returning false leaves the touch unconsumed, so the click listener set in bindView still fires.
        return false
    }

    fun setItems(list: ArrayList<MutableMap<String, Any>>?) {
        // The list is cleared first, so a null argument leaves the pager with no items once
        // notifyDataSetChanged runs.
        itemList = null
        list?.run {
            // Move the first item to the end unless the pager is finite
            if (size >= 2 && isFinite.not()) add(removeAt(0))
            // A new ArrayList is stored, so later changes to the caller's list do not reach the
            // adapter.
            itemList = ArrayList(this)
        }
        notifyDataSetChanged()
    }

}
