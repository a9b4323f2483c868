/*
 * Loads banner images into a RecyclerView with Glide, one layout per banner kind. The bannerType
 * given at construction is returned as the view type for every position, so onCreateViewHolder
 * picks one holder class for the whole list. Each holder subclass points bannerImage at its own
 * ImageView, which bindBanner fills from the item's imageUrl and clearBanner releases on
 * recycling. Clicks go through the shared holder base to itemClickListener with the item map.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarItemBinding
import app.binding.BannerItemBinding
import app.binding.BottomBannerBinding
import app.binding.PhotoItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kr.co.jallavo.R
import kr.co.jallavo.setOnClickListenerPreventDoubleClick

class BannerAdapter(
    activity: FragmentActivity,
    private val bannerType: Int
) : BaseMapAdapter(activity) {

    companion object {
        const val MAIN_BANNER_TYPE = 0
        const val CENTER_BANNER_TYPE = 1
    }

    override fun getItemViewType(position: Int) = bannerType

    override fun getItemId(position: Int): Long {
        // bannerIdx may be any Number, such as an Int or a Double, and a Double is truncated to a
        // Long; a missing key fails the cast.
        return (getItem(position)["bannerIdx"] as Number).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // 0 and 1 match the constants, 2 gives the bottom banner, and any other value falls to
        // page_item; for example BannerAdapter(activity, 3) builds a LocationBannerViewHolder for
        // every row.
        return when (viewType) {
            MAIN_BANNER_TYPE -> {
                val binding = inflateBinding(R.layout.page_fix_item, parent) as AvatarItemBinding
                MainBannerViewHolder(binding)
            }
            CENTER_BANNER_TYPE -> {
                val binding = inflateBinding(R.layout.banner_item, parent) as BannerItemBinding
                CenterBannerViewHolder(binding)
            }
            2 -> {
                val binding = inflateBinding(R.layout.bottom_banner, parent) as BottomBannerBinding
                BottomBannerViewHolder(binding)
            }
            else -> {
                val binding = inflateBinding(R.layout.page_item, parent) as PhotoItemBinding
                LocationBannerViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseMapAdapter.BaseHolder, position: Int) {
        bindBanner(holder as BannerViewHolder, position)
    }

    override fun onViewRecycled(holder: BaseMapAdapter.BaseHolder) {
        clearBanner(holder as BannerViewHolder)
    }

    fun bindBanner(holder: BannerViewHolder, position: Int) {
        val item = getItem(position)
        val imageUrl = item["imageUrl"] as String

        glide.load(imageUrl)
            .transform(CenterCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.bannerImage)
    }

    fun clearBanner(holder: BannerViewHolder) {
        // The Glide clear is skipped once the activity is finishing or destroyed, but
        // super.onViewRecycled runs in both cases.
        if (!activity.isFinishing && !activity.isDestroyed) {
            glide.clear(holder.bannerImage)
        }
        super.onViewRecycled(holder)
    }

    abstract inner class BannerViewHolder(binding: ViewDataBinding) : BaseMapAdapter.BaseHolder(binding) {
        /**
         * Assigned in each subclass's init block, which runs after this class's init; it is read
         * only at bind and recycle time, so it is set by then.
         */
        lateinit var bannerImage: ImageView

        init {
            binding.root.setOnClickListenerPreventDoubleClick {
                // The position is read at click time, so the item reflects where the holder sits
                // now rather than where it was first bound.
                val item = getItem(adapterPosition)
                itemClickListener?.onItemClick(item)
            }
        }
    }

    inner class MainBannerViewHolder(binding: AvatarItemBinding) : BannerViewHolder(binding) {
        init {
            bannerImage = binding.mainImage
        }
    }

    inner class CenterBannerViewHolder(binding: BannerItemBinding) : BannerViewHolder(binding) {
        init {
            bannerImage = binding.centerImage
        }
    }

    inner class LocationBannerViewHolder(binding: PhotoItemBinding) : BannerViewHolder(binding) {
        init {
            bannerImage = binding.locationImage
        }
    }

    inner class BottomBannerViewHolder(binding: BottomBannerBinding) : BannerViewHolder(binding) {
        init {
            bannerImage = binding.bottomImage
        }
    }
}
