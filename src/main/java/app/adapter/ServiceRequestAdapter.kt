/*
 * Renders service requests as cards. Each card's type label, notice, visible sections, status
 * text, colour and icon are chosen from the map's "type" and "status" strings. Every button writes
 * a "button" value into the row's map before calling the shared item-click listener, so one
 * listener can tell which action was pressed. Two bulleted notices are built once and shared by
 * all cards. Product images load through glide with one shared rounded-corner transform and are
 * cleared when a holder is recycled.
 */
package app.adapter

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.binding.ServiceRequestBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kr.co.jallavo.R
import kr.co.jallavo.dpToPx
import kr.co.jallavo.setOnClickListenerPreventDoubleClick
import kr.co.jallavo.toNumber
import kr.co.jallavo.underline

class ServiceRequestAdapter(activity:FragmentActivity):BaseMapAdapter(activity){

    /**
     * This notice is shared by "funiture" cards and by cards of any unrecognised type. It is built
     * once in init.
     */
    private val pickupNotice : SpannableString
    /**
     * This notice is shared by "downservice" and "vellaria" cards.
     */
    private val inquiryNotice : SpannableString

    /**
     * One transform instance is reused for every image load, with a 4dp corner radius and no
     * margin.
     */
    private val roundedCorners : RoundedCornersTransformation = RoundedCornersTransformation(4.dpToPx(), 0)

    inner class ServiceRequestHolder(val binding:ServiceRequestBinding):BaseHolder(binding){

        init {
            binding.btnDetail.underline()
            // Each button sets "button" before notifying, so the listener learns which action was
            // chosen from the map itself rather than from the view.
            binding.btnDetail.setOnClickListenerPreventDoubleClick { view ->
                getItem(adapterPosition).apply {
                    put("button","Detail")
                    itemClickListener?.onItemClick(this)
                }
            }
            binding.btnAskCollect.setOnClickListenerPreventDoubleClick{view ->
                getItem(adapterPosition).apply {
                    put("button","AskCollect")
                    itemClickListener?.onItemClick(this)
                }
            }
            binding.btnAskRefund.setOnClickListenerPreventDoubleClick{view ->
                getItem(adapterPosition).apply {
                    put("button","AskRefund")
                    itemClickListener?.onItemClick(this)
                }
            }
            binding.btnAskDownService.setOnClickListenerPreventDoubleClick{view ->
                getItem(adapterPosition).apply {
                    put("button","AskDownService")
                    itemClickListener?.onItemClick(this)
                }
            }
            binding.btnAskDownServiceInquire.setOnClickListenerPreventDoubleClick{view ->
                getItem(adapterPosition).apply {
                    // Only "downservice" and "vellaria" set "button" here. For any other type
                    // the map goes to the listener with whatever "button" value it already held,
                    // if any.
                    when(get("type") as String){
                        "downservice" -> put("button","AskDownServiceInquire")
                        "vellaria" -> put("button","AskVellaRiaInquire")
                    }
                    itemClickListener?.onItemClick(this)
                }
            }
        }
    }

    init {
        pickupNotice  = SpannableString("수거 및 환불문의를 클릭하시면 담당자에게 유선으로 빠른 답변을 받으실 수 있습니다.")
        // The span runs from 0 to the text's length, so the whole notice gets a single bullet with
        // an 8dp gap.
        pickupNotice.setSpan(BulletSpan(8.dpToPx()), 0, pickupNotice.length, 0)
        inquiryNotice  = SpannableString("이용문의를 클릭하시면 담당자에게 유선으로 빠른 답변을 받으실 수 있습니다.")
        inquiryNotice.setSpan(BulletSpan(8.dpToPx()), 0, inquiryNotice.length, 0)
    }

    override fun onViewRecycled(holder: BaseHolder) {
        // Glide must not be touched once the activity is going away
        if(!activity.isFinishing && !activity.isDestroyed){
            // Clearing detaches any pending load, so a recycled image view does not later receive
            // the previous row's picture.
            glide.clear((holder as ServiceRequestHolder).binding.imageProduct)
        }
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):ServiceRequestHolder{
        return ServiceRequestHolder(inflateBinding<ServiceRequestBinding>(R.layout.item_service_request, parent))
    }

    override fun onBindViewHolder(holder:BaseHolder, position:Int){
        val data = getItem(position)
        with((holder as ServiceRequestHolder).binding) {
            // type is read once here because it also picks the "done" label and the "wait" label
            // below.
            val type = data["type"] as String
            when(type){
                "funiture"-> {
                    textType.text = "직접배출"
                    textNotice.text = pickupNotice
                    layoutCollectRefund.visibility = View.VISIBLE
                    textPrice.visibility = View.VISIBLE
                    textCount.visibility = View.VISIBLE
                    layoutInquire.visibility = View.GONE
                }
                "downservice"-> {
                    textType.text = "내려드림"
                    textNotice.text = inquiryNotice
                    // Price and count use INVISIBLE rather than GONE, so they keep their space in
                    // the layout while hidden.
                    layoutCollectRefund.visibility = View.GONE
                    textPrice.visibility = View.INVISIBLE
                    textCount.visibility = View.INVISIBLE
                    layoutInquire.visibility = View.VISIBLE
                }
                "vellaria"-> {//종량제
                    textType.text = "종량제봉투"
                    textNotice.text = inquiryNotice
                    layoutCollectRefund.visibility = View.GONE
                    textPrice.visibility = View.VISIBLE
                    textCount.visibility = View.VISIBLE
                    layoutInquire.visibility = View.VISIBLE
                }
                else-> {
                    // Any type other than the three named ones, including an unexpected value,
                    // gets this fallback label and the pickup notice.
                    textType.text = "가전"
                    textNotice.text = pickupNotice
                    layoutCollectRefund.visibility = View.GONE
                    textPrice.visibility = View.VISIBLE
                    textCount.visibility = View.VISIBLE
                    layoutInquire.visibility = View.GONE
                }
            }
            // Status sets text, colour and icon together. "refund" and "not done" share the red
            // timelapse icon, and "done" uses the blue check.
            when(data["status"] as String){
                "refund"->{
                    textStatus.text = "환불처리"
                    textStatus.setTextColor(ContextCompat.getColor(root.context, R.color.red))
                    textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_timelapse_red, 0, 0, 0)
                }
                "done"->{
                    // For example, "vellaria" with status "done" gets the second label, while
                    // "funiture" or an unknown type gets the last one.
                    textStatus.text = if(type == "downservice") "처리완료" else if(type == "vellaria") "배송완료" else "수거완료"
                    textStatus.setTextColor(ContextCompat.getColor(root.context, R.color.light_blue))
                    textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_check_blue, 0, 0, 0)
                }
                "not done"->{
                    textStatus.text = "예약취소"
                    textStatus.setTextColor(ContextCompat.getColor(root.context, R.color.red))
                    textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_timelapse_red, 0, 0, 0)
                }
                else->{
                    // Every other status, including "wait", "confirm" and unknown values, keeps
                    // the blue styling. Only "wait" on a "funiture" card gets the first label.
                    textStatus.text = when(data["status"] as String){
                        "wait"->if(type == "funiture") "결제대기" else "예약대기"
                        "confirm"->"예약확정"
                        else->"신청완료"
                    }
                    textStatus.setTextColor(ContextCompat.getColor(root.context, R.color.blue))
                    textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_timelapse, 0, 0, 0)
                }
            }
            textRegDate.text = data["regDate"] as String
            // The safe cast yields null instead of throwing when payPrice is missing or not a
            // String. The "#,###" pattern groups digits by thousands.
            textPrice.text = (data["payPrice"] as? String).toNumber("#,###")
            (data["images"] as? ArrayList<Map<String, Any?>>)?.let{list->
                if(list.isNotEmpty()){
                    // Only the first image is loaded. An empty or missing list starts no load
                    // here, so clearing on recycle keeps an old picture from lingering.
                    glide.load(list[0]["imageUrl"]).fallback(R.drawable.img_no_image).diskCacheStrategy(DiskCacheStrategy.ALL).transform(CenterCrop(), roundedCorners).into(imageProduct)
                }
            }
            (data["productItem"] as? ArrayList<Map<String, Any?>>)?.takeIf{ it.isNotEmpty() }?.let{list->
                textTitle.text = (list[0]["title"] as String).replace(System.lineSeparator()," ").let{text->
                    val count = (data["productCount"] as Number).toInt()
                    // productCount is the total number of products. With a count of 3, the title
                    // shows the first product plus a suffix for the 2 others.
                    if(count > 1) text + " 외 ${count-1}건" else text
                }
                // The per-product "count" values are summed; counts of 2 and 3 give a total of 5.
                var count = 0
                list.forEach{
                    count += (it["count"] as Number).toInt()
                }
                textCount.text = String.format("원 / 총 %d개", count)

                // pending down-service requests show no price or count
                if(data["type"] == "downservice"){
                    when(data["status"] as String){
                        "wait" ->{
                            // This runs after the totals above were written, so it blanks them
                            // only for a waiting down-service card.
                            textPrice.text = ""
                            textCount.text = ""
                        }
                    }
                }
            }?: run{
                // This branch runs when productItem is missing, is not a list, or is empty. A
                // placeholder image, a dash title and the bare unit text stand in for the product
                // details.
                glide.load(R.drawable.img_no_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageProduct)
                textTitle.text = "-"
                textCount.text = "원"
            }
        }
    }

    override fun getItemId(position:Int):Long{
        // Here "idx" is expected as a String and parsed into a Long. A non-numeric value makes
        // toLong throw.
        return (getItem(position)["idx"] as String).toLong()
    }
}
