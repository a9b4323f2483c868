/*
 * Drives the main home screen: it owns the adapters for the category grid, the useful-info image
 * list and two sets of banners, and fills them from server responses. The banner adapters are
 * cached by an integer index, and the category and useful-info adapters are created once and then
 * reused. loadMainHome only updates adapters that already exist, so the get/create methods must
 * run before its response arrives, or that part of the data is dropped. Every request reads the
 * selected location and the user from Hawk. loadOldDongs and loadProductList write location fields
 * back to Hawk, and the category click handler later routes on those stored fields (idx,
 * isFuniture, isDownService).
 */
package main.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.adapter.BannerAdapter
import app.adapter.BannerPagerAdapter
import app.adapter.CategoryAdapter
import app.adapter.ImageListAdapter
import app.dialog4.LottieDialogHelper
import app.inquiry2.RequestStore
import app.model.User2
import com.asksira.loopingviewpager.LoopingViewPager
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.collect.activityProduct.CollectProductActivity
import kr.co.jallavo.deepCopy
import kr.co.jallavo.format
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.setLogEvent
import kr.co.jallavo.showCustomToast
import app.listener.ItemClickListener
import app.repository.CategoryRepository
import retrofit2.Response

/**
 * Holds adapter instances for the lifetime of the controller, so one controller per screen keeps
 * the same adapters across repeated loads.
 */
internal class MainHomeController {

    /**
     * 카테고리 adapter
     */
    private var categoryAdapter: CategoryAdapter? = null

    /**
     * 유용한 정보 adapter
     */
    private var usefulInfoAdapter: ImageListAdapter? = null

    /**
     * 배너 pagers 저장소
     */
    private val bannerPagers = HashMap<Int, BannerAdapter>()

    /**
     * 광고배너 pagers 저장소
     */
    private val loopingPagers = HashMap<Int, BannerPagerAdapter>()


    /**
     * Kept separate so that its length marks where the smaller-text span begins in browsingSpan.
     */
    private val browsingNotice = "현재 둘러보기 중입니다.\n\n"

    private val browsingSpan = SpannableString(
        browsingNotice + "이용가능지역이 아닐 경우, 관할 지자체에 소중한 의견을 전달해 주시면 빠르게 운영될 수 있습니다."
    ).apply {
        // Applies a 16dp absolute size (the true argument means dip) from the end of the notice to
        // the end of the text, so the leading notice keeps the default size and only the
        // explanation below it is resized.
        setSpan(AbsoluteSizeSpan(16, true), browsingNotice.length, length, 0)
    }

    // 다운서비스 안내 페이지를 WebActivity 로 연다
    private fun openDownServiceGuide(activity: FragmentActivity) {
        // The URL is built from the server string resource plus a fixed path, so a base of "X"
        // gives "X/app/downservice_guide.html?" with an empty query.
        val baseUrl = activity.resources.getString(R.string.server)
        val intent = Intent(activity, WebActivity::class.java)
        val url = "%s/%s/downservice_guide.html?".format(baseUrl, "app")
        intent.putExtra("url", url)
        // Started for a result with request code 1; any result is delivered to the activity, not
        // to this controller.
        activity.startActivityForResult(intent, 1)
    }

    /**
     * 뷰의 height 를 from 에서 to 로 애니메이션
     */
    private fun animateHeight(
        duration: Long,
        scrollView: NestedScrollView,
        view: View,
        from: Int,
        to: Int
    ) {
        //valueAnimator 업데이트되며 해당 뷰의 height 값에 반영되는 리스너 추가
        val valueAnimator = ValueAnimator.ofInt(from, to).apply {
            // Each frame writes the animated height into the view's layout params, and
            // requestLayout makes the new height take effect on screen.
            addUpdateListener { animation ->
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
                //duration 이 0보다 크면 FOCUS_DOWN, 아니면 FOCUS_UP 방향으로 scroll view 이동
                scrollView.fullScroll(if (duration > 0) View.FOCUS_DOWN else View.FOCUS_UP)
            }
        }

        // duration sets the height change's length, as it does the arrow's, and chooses the
        // direction passed to scrollView.fullScroll.
        val animator = AnimatorSet()
        // Setting the duration on the AnimatorSet applies it to the child ValueAnimator; a
        // duration of 0 jumps straight to the final height and scrolls to the top.
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.play(valueAnimator)
        animator.start()
    }

    companion object {
        /**
         * Stored in the toggle button's tag by toggleArea; any tag other than EXPAND, including
         * none, is treated as collapsed.
         */
        enum class ToggleState { EXPAND, COLLAPSE }
    }

    /**
     * 다운서비스 가이드 호출
     */
    public fun showDownServiceGuide(activity: FragmentActivity){
        // Public entry to the same guide page that the category click handler opens for
        // down-service areas.
        openDownServiceGuide(activity)
    }

    /**
     * index 별 배너 adapter 생성 또는 재사용
     */
    public fun getBannerPager(activity: FragmentActivity, index: Int): BannerAdapter {
        // Cache keyed by index: the first call creates the adapter, marks it loading and attaches
        // the click listener. Later calls return that same adapter, and its listener keeps using
        // the activity from the first call. loadMainHome fills indices 2 and 3 only.
        return if (!bannerPagers.containsKey(index)) {
            BannerAdapter(activity, index).also { pager ->
                bannerPagers[index] = pager
                pager.loading = true

                pager.setItemClickListener(object : ItemClickListener {
                    override fun onItemClick(data: Map<String, Any>) {
                        // The click is logged with the stringified bannerIdx before the link
                        // check, so it is logged even when nothing opens.
                        setLogEvent("banner", "${data["bannerIdx"]}")
                        // Only a non-blank String linkUrl opens the web screen; a missing,
                        // non-string or blank link does nothing beyond the log event.
                        if(data["linkUrl"] is String && !(data["linkUrl"] as String).isBlank()){
                            val intent = Intent(activity, WebActivity::class.java)
                            intent.putExtra("url", data["linkUrl"] as? String)
                            activity.startActivity(intent)
                        }
                    }

                })
            }
        } else {
            bannerPagers[index]!!
        }
    }

    /**
     * index 별 광고배너 looping view pager adapter 생성 또는 재사용
     */
    public fun getLoopingPager(
        activity: FragmentActivity,
        viewPager: LoopingViewPager,
        index: Int,
    ): BannerPagerAdapter {
        // Same caching as getBannerPager; the viewPager argument is only used when the adapter is
        // first created for that index. loadMainHome fills indices 0 and 1.
        if (!loopingPagers.containsKey(index)) {
            // Looping pagers wrap around infinitely; isFinite = false moves the first item to the end.
            BannerPagerAdapter(activity, viewPager, isInfinite = true, isFinite = false)
                .also { pager ->
                    loopingPagers[index] = pager

                    pager.clickListener = (object : ItemClickListener {
                        override fun onItemClick(data: Map<String, Any>) {
                            setLogEvent("banner", "${data["bannerIdx"]}")

                            if(data["linkUrl"] is String && !(data["linkUrl"] as String).isBlank()){
                                val intent = Intent(activity, WebActivity::class.java)
                                intent.putExtra("url", data["linkUrl"] as? String)
                                activity.startActivity(intent)
                            }
                        }

                    })
                }
        }

        // Non-null here, because the adapter was either cached earlier or stored just above.
        return loopingPagers[index]!!
    }

    /**
     * Posts the user and location and spreads the response over the cached adapters: common banner
     * items go to looping pager 0, the center banner to looping pager 1, the bottom banner to
     * banner 2 and the location banner to banner 3. The page counters are then reset.
     */
    public fun loadMainHome(
        mbPosition: TextView,
        mbCount: TextView,
        cbPosition: TextView,
        cbCount: TextView,
        listener: ItemClickListener
    ) {
        val location = Hawk.get("location") as MutableMap<String, Any?>
        val user = Hawk.get("user") as User2

        val param = HashMap<String, Any?>().apply {
            put("userIdx", user.idx)
            put("sido", location["sido"] as String)
            put("gugun", location["gugun"] as String)
            // gugroup is optional and is sent as an empty string when it is absent or not a
            // String.
            put("gugroup", location["gugroup"] as? String ?: "")
        }

        JallavoApi.post("get_main_home.php", param).subscribe(object : DisposableObserver<Response<*>>() {
            override fun onComplete() {

            }

            // Failures are only printed; the UI is left as it was.
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(response: Response<*>) {
                // A non-2xx response shows a short network-error toast through the application
                // context and updates nothing.
                if (!response.isSuccessful()) {
                    Toast.makeText(MyApp.instance(), R.string.error_force_network, Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                val resp = response.body() as Resp<*>

                // The adapters are updated only when result is 0, message is "success" and data is
                // present; any other reply is ignored without feedback.
                if (resp.result == 0) {
                    if ("success" == resp.message) {
                        val data = resp.data as Map<String, Any?>?
                        if (data != null) {
                            // The common banner arrives as a map whose "items" entry holds the
                            // list for looping pager 0.
                            val commonBanner = data["commonBanner"] as? MutableMap<*, *>
                            val haveElectronicItem = data["isElectronic"] as Boolean

                            val centerBanner = data["centerBanner"] as? ArrayList<MutableMap<String, Any>>
                            val usefulInfo = data["usefulInfo"] as? ArrayList<Map<String, Any?>>
                            val bottomBanner = data["bottomBanner"] as? ArrayList<Map<String, Any?>>
                            val locationBanner = data["locationBanner"] as? ArrayList<Map<String, Any?>>

                            //받은 data 를 listener 로 전달
                            listener.onItemClick(data)

                            loopingPagers[0]?.setItems(commonBanner?.get("items") as? ArrayList<MutableMap<String, Any>>)

                            // The isElectronic flag is passed on so that the category adapter can
                            // decide whether to hide a category.
                            categoryAdapter?.removeCategoryIfHidden(haveElectronicItem)

                            loopingPagers[1]?.setItems(centerBanner)

                            usefulInfoAdapter?.setItems(usefulInfo)

                            //배너 adapter 에 set
                            bannerPagers[2]?.setItems(bottomBanner)
                            bannerPagers[3]?.setItems(locationBanner)

                            //광고영역 페이지 정보 갱신
                            mbPosition.text = "1"
                            // Positions restart at "1". The counts come from each looping
                            // adapter's listCount, so a pager that has not been created shows "0".
                            mbCount.text = (loopingPagers[0]?.listCount ?: 0).format()
                            cbPosition.text = "1"
                            cbCount.text = (loopingPagers[1]?.listCount ?: 0).format()
                        }
                    }
                }
            }
        })
    }

    // 카테고리 adapter 가 없으면 생성
    public fun getCategoryAdapterOrCreate(activity: FragmentActivity): CategoryAdapter {
        // Created once and cached; later calls return the existing adapter, and its listener keeps
        // the first activity.
        return categoryAdapter ?: CategoryAdapter(activity).also { adapter ->
            categoryAdapter = adapter

            adapter.loading = true
            adapter.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: Map<String, Any>) {

                    val location = Hawk.get<Any>("location") as? MutableMap<*, *>
                    //idx 가 음수이면 둘러보기 중
                    if (location?.get("idx").toString().toDouble() < 0) {
                        showCustomToast(activity, browsingSpan)
                        return
                    }

                    val intent: Intent
                    //가전제품은 외부 예약 페이지로 이동
                    if ("가전제품" == data["title"] as? String) {

                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.15990903.or.kr/portal/reserve/insertFormReserveStep01.do")
                            )
                        activity.startActivity(intent)

                        return
                    }

                    // For the vellaria type the shared RequestStore is emptied before it is
                    // reused below.
                    if(Hawk.get<Any>("type") as? String == "vellaria"){
                        RequestStore.clear()
                    }

                    // When a product is stored, the stored type decides the route: a downservice
                    // type in a non-furniture area opens the guide, and everything else opens the
                    // product screen. For example, isFuniture "N" with type "vellaria" still opens
                    // CollectProductActivity.
                    if(Hawk.contains("product")){

                        RequestStore.type = Hawk.get<Any>("type") as? String

                        if(location?.get("isFuniture") == "N" && RequestStore.type=="downservice"){
                            openDownServiceGuide(activity)
                            return
                        }
                        intent = Intent(activity, CollectProductActivity::class.java)
                        // The clicked data must be a HashMap at runtime for this cast to pass it
                        // as a Serializable extra.
                        intent.putExtra("selectedCategory", data as HashMap<*, *>)
                        intent.putExtra("collectEntryFromMain", true)
                        activity.startActivity(intent)

                    }else{
                        //지역의 isFuniture, isDownService 값에 따라 분기
                        if(location?.get("isFuniture") == "N" && location["isDownService"] == "Y"){
                            openDownServiceGuide(activity)
                            return
                        }else if(location?.get("isFuniture") == "N" && location["isDownService"] == "N"){
                            showCustomToast(activity, "해당 지역은 이용가능지역이 아닙니다.\n이용가능지역을 확인 후 이용해 주시기 바랍니다.")
                            return
                        }else if(location?.get("isFuniture") == "Y"){
                            intent = Intent(activity, CollectProductActivity::class.java)
                            intent.putExtra("selectedCategory", data as HashMap<*, *>)
                            intent.putExtra("collectEntryFromMain", true)
                            activity.startActivity(intent)
                        }

                    }

                }
            })

        }
    }

    /**
     * Runs only when a non-empty location is stored. The loading dialog is shown for the request
     * and is closed in onComplete or onError.
     */
    public fun loadProductList(activity: FragmentActivity) {
        val location = Hawk.get<Any>("location") as? MutableMap<String, Any?>
        val user = Hawk.get("user") as User2
        val dialog = LottieDialogHelper(activity)

        //지역이 선택된 경우에만 동작
        if(location?.isNotEmpty()==true) {

            //sido 가 없으면 lnmAdres 에서 sido, gugun 추출
            if(!(location!!.containsKey("sido"))){
                // The lot address is split on spaces, and the first two tokens become sido and
                // gugun; "A B C" gives sido "A" and gugun "B". Saving the result back to Hawk lets
                // later calls skip this step.
                val parts = (location["lnmAdres"] as String).split(" ")
                location["sido"] = parts[0]
                location["gugun"] = parts[1]

                Hawk.put("location", location)
            }

            val param = HashMap<String, Any?>().apply {
                put("userIdx", user.idx)
                put("sido", location["sido"] as String)
                put("gugun", location["gugun"] as String)
                // isDownService is required here, while isVellaRia falls back to "N".
                put("isDownService", location["isDownService"] as String)
                put("isVellaRia",location["isVellaRia"] as? String ?: "N")
            }

            // onNext never dismisses the dialog, so it relies on the observer receiving onComplete
            // or onError.
            dialog.show()

            JallavoApi.post("get_list_product.php", param).subscribe(object : DisposableObserver<Response<*>>() {
                override fun onComplete() {
                    dialog.dismiss()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    dialog.dismiss()
                }

                override fun onNext(response: Response<*>) {

                    if (!response.isSuccessful()) {
                        Toast.makeText(
                            MyApp.instance(),
                            R.string.error_force_network,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    val resp = response.body() as Resp<*>

                    if (resp.result == 0) {
                        if ("success" == resp.message) {
                            val data = resp.data as Map<String, Any?>?
                            if (data != null) {

                                // Each list is stored only when it arrives as an ArrayList; an
                                // absent list leaves the repository's previous value in place.
                                val product = data["product"] as? ArrayList<*>
                                val downProduct = data["downServiceProduct"] as? ArrayList<*>
                                val vellaRia = data["vellaRiaProduct"] as? ArrayList<*>

                                if(product!=null)
                                    // Lists pass through deepCopy before they are handed to
                                    // CategoryRepository.
                                    CategoryRepository.setProducts(product.deepCopy())
                                if(downProduct!=null)
                                    CategoryRepository.setDownServiceProducts(downProduct.deepCopy())
                                if(vellaRia!=null)
                                    CategoryRepository.setVellaRiaProducts(vellaRia.deepCopy())

                            }
                        }
                    }
                }
            })
        }
    }

    public fun getUsefulInfoAdapterOrCreate(activity: FragmentActivity): ImageListAdapter {
        // Created once and cached; a click opens the item's url in WebActivity, and the url must
        // be a String.
        return usefulInfoAdapter ?: ImageListAdapter(activity).also { adapter ->
            usefulInfoAdapter = adapter
            adapter.loading = true

            adapter.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: Map<String, Any>) {
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("url", data["url"] as String)
                    activity.startActivity(intent)
                }
            })
        }
    }

    public fun reloadCategories() {
        // Does nothing until getCategoryAdapterOrCreate has created the adapter.
        categoryAdapter?.loadCategories()
    }

    /**
     * Each call adds another listener, so it should be bound once per pager. The index must match
     * the looping pager key used in getLoopingPager, because the total comes from that adapter.
     */
    public fun bindPageIndicator(
        viewPager: ViewPager,
        current: TextView,
        total: TextView,
        index: Int
    ) {
        //페이지 변경 시 현재 위치와 전체 개수 표시 갱신
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            // The position is reduced modulo the list size. With listCount 3 and current item 4,
            // the display is "2" of "3"; with an empty or missing adapter, both texts show "0".
            override fun onPageSelected(position: Int) {
                val pagerSize = (loopingPagers[index]?.listCount ?: 0)
                val currentItem = if (pagerSize > 0) {
                    (viewPager.getCurrentItem()) % pagerSize + 1
                } else 0

                if (pagerSize > 0) {
                    current.text = (currentItem).format()
                    total.text = (pagerSize).format()
                } else {
                    current.text = "0"
                    total.text = "0"
                }
            }

        })
    }


    /**
     * A tag of EXPAND means the area is currently open. Collapsing saves the measured height in
     * the area's tag, and expanding reads that tag back as the target height. The arrow turns from
     * 0 to 180 degrees on collapse and from 180 to 360 on expand.
     */
    public fun toggleArea(
        duration: Long,
        scrollView: NestedScrollView,
        toggleButton: View,
        areaInfo: ConstraintLayout,
        arrow: ImageView
    ) {
        //화살표 animation
        val animator = if (toggleButton.tag == ToggleState.EXPAND) {
            toggleButton.tag = ToggleState.COLLAPSE

            // Posting defers the collapse until after layout, so measuredHeight holds the real
            // height rather than 0.
            areaInfo.post {
                //현재 높이에서 0으로 축소하고 원래 높이는 tag에 저장
                animateHeight(duration, scrollView, areaInfo, areaInfo.measuredHeight, 0)
                // The height saved here is the only value the expand branch has to restore to.
                areaInfo.tag = areaInfo.measuredHeight
            }

            ObjectAnimator.ofFloat(arrow, View.ROTATION, 0f, 180f)
        } else {
            toggleButton.tag = ToggleState.EXPAND
            animateHeight(duration, scrollView, areaInfo, 0, areaInfo.tag as Int)
            // The tag is reset to 0 after the expand branch reads it, so the next collapse stores
            // a fresh height.
            areaInfo.tag = 0
            ObjectAnimator.ofFloat(arrow, View.ROTATION, 180f, 360f)
        }

        // The arrow rotation uses the same duration as the height animation, so both finish
        // together.
        animator.duration = duration
        animator.start()
    }

    /**
     * Matches the stored dongname against the server's dong list for the stored sido and gugun. On
     * a match it copies idx and the service flags into the location. Otherwise it marks the
     * location as browsing with idx -1 and all flags "N". Either way the result is written back to
     * Hawk.
     */
    public fun loadOldDongs(){
        val location = Hawk.get("location") as MutableMap<String, Any?>
        val user = Hawk.get("user") as User2

        val param = HashMap<String, Any?>().apply {
            put("userIdx", user.idx)
            put("sido", location["sido"] as String)
            put("gugun", location["gugun"] as String)
        }

        JallavoApi.post("get_list_old_dong.php", param).subscribe(object : DisposableObserver<Response<*>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(response: Response<*>) {

                if (!response.isSuccessful()) {
                    Toast.makeText(MyApp.instance(), R.string.error_force_network, Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                val resp = response.body() as Resp<*>

                if (resp.result == 0) {
                    if ("success" == resp.message) {
                        val data = resp.data as Map<String, Any?>?
                        if (data != null) {

                            // The items entry must be present; an empty list is handled by the
                            // else branch below.
                            val items = data["items"] as ArrayList<*>

                            if(items.size>0){

                                // The match uses exact equality with each item's title; when
                                // several items match, only the first is used.
                                val matches = items.filter{
                                    location["dongname"] == (it as Map<*,*>)["title"]
                                }

                                if(matches.isNotEmpty()){
                                    // All of these fields must exist with the cast types, because
                                    // every one is cast without a fallback.
                                    location["idx"] = (matches[0] as Map<*, *>)["idx"] as Number
                                    location["dongname"] = (matches[0] as Map<*, *>)["title"] as String
                                    location["targetDate"] = (matches[0] as Map<*, *>)["targetDate"] as String
                                    location["isDownService"] = (matches[0] as Map<*, *>)["isDownService"] as String
                                    location["isFuniture"] = (matches[0] as Map<*, *>)["isFuniture"] as String
                                    location["isVellaRia"] = (matches[0] as Map<*, *>)["isVellaRia"] as String
                                    location["isYeogiMall"] = (matches[0] as Map<*, *>)["isYeogiMall"] as String

                                    Hawk.put("location", location)
                                }else{

                                    //일치하는 동이 없으면 기본값 할당
                                    location["idx"] = -1
                                    location["isDownService"] = "N"
                                    location["isFuniture"] = "N"
                                    location["isVellaRia"] = "N"
                                    location["isYeogiMall"] = "N"

                                    Hawk.put("location", location)

                                }

                            }else{

                                // An empty dong list gets the same browsing defaults as a list
                                // with no match.
                                location["idx"] = -1
                                location["isDownService"] = "N"
                                location["isFuniture"] = "N"
                                location["isVellaRia"] = "N"
                                location["isYeogiMall"] = "N"

                                Hawk.put("location", location)
                            }


                        }
                    }
                }
            }
        })
    }

}
