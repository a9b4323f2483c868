/*
 * Runs the home screen: inflates its layout, wires each tile to open a web page, an activity, a
 * child screen or a share flow, and fills a banner from the server. Child screens are swapped into
 * `binding.container` while `binding.contentLayout` is hidden; `popChildFragment` reverses both
 * the fragment and the visibility. A message on `MyApp.subject` carrying the key "backFromSetting"
 * also triggers that reversal. The subscription is made in `onViewCreated` and disposed in
 * `onDestroyView`, so there is one per view.
 */
package home

import app.terms.ServiceNoticeFragment
import app.region.InquiryFragment
import app.account.SettingFragment
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.kakao.sdk.auth.LoginClient
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.orhanobut.hawk.Hawk
import app.binding.ContentBinding2 as ContentBinding
import app.dialog4.DialogBuilder
import com.bumptech.glide.Glide
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.dpToPx
import kr.co.jallavo.hide
import kr.co.jallavo.setLogEvent
import kr.co.jallavo.show
import kr.co.jallavo.activityInquire.InquireActivity
import kr.co.jallavo.activityNotification.NotificationActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response

class HomeFragment : Fragment() {
    /**
     * Assigned in `onCreateView`, so every method that reads it, the click handlers and the banner
     * callback included, needs the view to have been created first.
     */
    private lateinit var binding : ContentBinding

    /**
     * Inserted as the path segment of the fee, recycle centre and FAQ URLs; the manual URL uses
     * the fixed segment "web" instead.
     */
    private val urlPrefix = "app"

    /**
     * The subscription made with each view, disposed with it.
     */
    private var backFromSetting: DisposableObserver<Map<String, Any>>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContentBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Resets the scroll position before pausing, so the home screen shows its top again when the
     * user comes back.
     */
    override fun onPause() {
        binding.scrollContainer.scrollTo(0, 0)
        super.onPause()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadBanners()

        binding.label.setOnClickListener { openManual(this, it) }
        binding.subtitle.setOnClickListener { openCollectFee(this, it) }
        binding.time.setOnClickListener { openRecycleCenters(this, it) }

        binding.status.setOnClickListener { openNotifications(this, it) }
        binding.summary.setOnClickListener { openInquire(this, it) }
        binding.title.setOnClickListener { openFaq(this, it) }

        binding.note.setOnClickListener { showNoticeFragment(this, it) }
        binding.date.setOnClickListener { showRegionFragment(this, it) }
        binding.price.setOnClickListener { showSettingFragment(this, it) }
        binding.count.setOnClickListener { shareAppDownload(this, it) }


        // Only the key is checked, never its value, so any map that contains "backFromSetting"
        // closes the child screen; errors and completion are ignored.
        backFromSetting = MyApp.subject.subscribeWith(object: DisposableObserver<Map<String, Any>>() {
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
            override fun onNext(data: Map<String, Any>) {
                data.let {
                    if(it.containsKey("backFromSetting"))
                        popChildFragment()
                }
            }
        })
    }

    override fun onDestroyView() {
        backFromSetting?.dispose()
        super.onDestroyView()
    }



    /**
     * Returns false only when it removed a child fragment, and true when nothing was removed or
     * the fragment is not attached. The visibility swap back to the main content happens in every
     * case, even before the `isAdded` check.
     */
    fun popChildFragment() : Boolean {
        binding.container.hide()
        binding.contentLayout.show()

        if(!isAdded) return true

        val manager = childFragmentManager

        // 하위 프래그먼트가 있으면 제거하고 false 반환
        if (manager.fragments.isNotEmpty()) {
            // Only the first child fragment is removed on each call; the show methods use
            // `replace` on the same container, which removes the fragment already placed there.
            val first = manager.fragments[0]
            val transaction = manager.beginTransaction()
            transaction.remove(first)
            // `commit` schedules the removal instead of running it at once, so `manager.fragments`
            // can still list the child right after this call.
            transaction.commit()
            return false
        }

        return true
    }



    private fun openManual(fragment: HomeFragment, v: View) {
        val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "https://service.example/web/manual.html")
        fragment.startActivity(intent)
    }


    private fun openCollectFee(fragment: HomeFragment, v: View) {
        // Reads the stored "location" map; "sido" and "gugun" are used when both are non-blank,
        // and otherwise both are taken from the address text.
        var location = Hawk.get<Map<String, Any?>>("location")

        val storedSido : String? = location["sido"] as? String
        val storedGugun : String? = location["gugun"] as? String
        var sido = ""
        var gugun = ""

        if(storedSido == null || storedSido.isBlank() || storedGugun == null || storedGugun.isBlank()) {
            // The "lnmAdres" value is preferred, and "rnAdres" is used when it is absent or is not
            // a String. The address is split on single spaces and its first two words are taken,
            // e.g. "A B C" gives sido "A" and gugun "B".
            val address = location["lnmAdres"] as? String
                ?: location["rnAdres"] as String
            val parts = address.split(" ")
            sido = parts[0]
            gugun = parts[1]
        } else {
            sido = storedSido
            gugun = storedGugun
        }

        // For the example above this yields "?sido=A&gugun=B", which is appended unchanged to the
        // fee page URL.
        var option = "?sido=$sido&gugun=$gugun"

        val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "https://service.example/$urlPrefix/check_collect_fee.html${option}")
        fragment.startActivity(intent)
    }


    private fun openRecycleCenters(fragment: HomeFragment, v: View) {
        val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "https://service.example/$urlPrefix/recycle_center_list.html")
        fragment.startActivity(intent)
    }


    private fun openNotifications(fragment: HomeFragment, v: View) {
        fragment.startActivity(Intent(fragment.requireActivity(), NotificationActivity::class.java))
    }


    private fun openInquire(fragment: HomeFragment, v: View) {
        fragment.startActivity(Intent(fragment.requireActivity(), InquireActivity::class.java))
    }


    private fun openFaq(fragment: HomeFragment, v: View) {
        val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
        intent.putExtra("url", "https://service.example/$urlPrefix/faq.html")
        fragment.startActivity(intent)
    }


    /**
     * Puts the notice screen in the container under the tag "ServiceNotice", then hides the main
     * content so only the child shows; `popChildFragment` undoes both steps.
     */
    private fun showNoticeFragment(fragment: HomeFragment, v: View) {
        val noticeFragment = ServiceNoticeFragment()
        val transaction =  fragment.childFragmentManager.beginTransaction()
        transaction.replace(fragment.binding.container.id, noticeFragment, "ServiceNotice")
        transaction.commit()

        fragment.binding.contentLayout.hide()
        fragment.binding.container.show()
    }


    // The region guide opens in the container like the notice screen, under the tag "Region".
    private fun showRegionFragment(fragment: HomeFragment, v: View) {
        fragment.childFragmentManager.beginTransaction().replace(fragment.binding.container.id, InquiryFragment(), "Region").commit()
        fragment.binding.contentLayout.hide()
        fragment.binding.container.show()
    }


    /**
     * Same swap as the notice screen, under the tag "Setting"; a "backFromSetting" message on
     * `MyApp.subject` closes it again through `popChildFragment`.
     */
    private fun showSettingFragment(fragment: HomeFragment, v: View) {
        val settingFragment = SettingFragment()
        val transaction =  fragment.childFragmentManager.beginTransaction()
        transaction.replace(fragment.binding.container.id, settingFragment, "Setting")
        transaction.commit()

        fragment.binding.contentLayout.hide()
        fragment.binding.container.show()
    }


    /**
     * Builds the feed template first; it is only used when the Kakao SDK reports that talk login
     * is available, and otherwise a two-button dialog offers the store page.
     */
    private fun shareAppDownload(fragment: HomeFragment, v: View) {
        val feedTemplate = FeedTemplate(
            content = Content(
                title = "이제 대형폐기물 배출할 때 고민 끝!\n\n" +
                        "편리함과 혁신을 더하다\n" +
                        "더 간편해진 배출신청은 여기로!\n\n" +
                        "행정소식, 생활정보, 배출수수료도\n" +
                        "확인해 보세요~\n\n" +
                        "새로운 여기로 지금 바로 다운로드!",
                imageUrl = "https://service.example/shareimg2.jpg",
                link = Link(
                    mobileWebUrl = "https://service.example/web/download_page.php",
                    webUrl = "https://service.example/web/download_page.php"
                )
            ),
            buttons = listOf(
                Button(
                    "앱 다운로드",
                    link = Link(
                        webUrl = "https://service.example/web/download_page.php",
                        mobileWebUrl = "https://service.example/web/download_page.php"
                    )
                )
            )
        )

        // check kakao installed
        if (!LoginClient.instance.isKakaoTalkLoginAvailable(fragment.requireActivity())) {
            // Declared `lateinit` before it is built so the listener can call `dismiss` on it; the
            // listener runs only on a click, after the assignment has finished.
            lateinit var dialog : DialogBuilder
            dialog = DialogBuilder(fragment.requireActivity())
                .setMessage("카카오톡이 설치되어 있지 않습니다.\n설치하기를 눌러 진행해 주세요.")
                .setMode(DialogBuilder.ButtonMode.DOUBLE)
                .setNegativeButton("취소")
                .setPositiveButton("설치하기")
                .setListener(object : DialogBuilder.ButtonListener() {
                    override fun onClick(ok: Boolean) {
                        // The store page opens for the positive ("설치하기") button. The dialog is
                        // dismissed for either button.
                        if(ok) {
                            val uri = Uri.parse("market://details?id=com.kakao.talk")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            fragment.startActivity(intent)
                        }
                        dialog.dismiss()
                    }
                })
            dialog.show()
        } else {
            // The SDK calls back with either a result, whose intent is started to open the share
            // screen, or an error, which is only printed.
            LinkClient.instance.defaultTemplate(fragment.requireActivity(), feedTemplate) {
                    linkResult, error ->
                if(linkResult != null) {
                    fragment.startActivity(linkResult.intent)
                } else if(error != null) {
                    error.printStackTrace()
                }
            }
        }

    }



    /**
     * Requests "get_more_banner.php" and shows the banner only when the HTTP call succeeded,
     * `result` is 0 and `message` equals "success". A null data map leaves the thumbnail
     * untouched.
     */
    private fun loadBanners() {
        JallavoApi.get("get_more_banner.php")
            .subscribe(object: DisposableObserver<Response<*>>() {
                override fun onError(e: Throwable) { e.printStackTrace() }
                override fun onComplete() {}
                override fun onNext(response: Response<*>) {
                    if (!response.isSuccessful()) return
                    val body = response.body()!! as Resp<*>
                    if (body.result == 0 && "success".equals(body.message)) {
                        val data = body.data as Map<String, Any>?

                        if(data != null) {
                            val thumbnail = binding.thumbnail

                            // The image at "imageUrl" is rounded by 4 dp, converted to pixels, and
                            // is delivered through `BannerImageTarget` instead of
                            // `into(ImageView)`.
                            Glide.with(this@HomeFragment)
                                .load(data["imageUrl"] as String)
                                .transform(RoundedCorners(4.dpToPx()))
                                .into(BannerImageTarget(thumbnail))

                            // Each tap logs a "banner" event with the `bannerIdx` value as text,
                            // then opens "linkUrl" in `WebActivity` only when it is a non-blank
                            // String.
                            thumbnail.setOnClickListener {
                                setLogEvent("banner", data["bannerIdx"].toString())

                                val link = data["linkUrl"] as? String
                                if(link != null && !link.isBlank()) {
                                    val intent = Intent(requireActivity(), WebActivity::class.java)
                                    intent.putExtra("url", data["linkUrl"] as String)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            })
    }


    /**
     * A Glide target that places the loaded drawable into the given view; the transition is passed
     * along to `showImage`, which does not use it.
     */
    class BannerImageTarget(private val imageView: ImageView): CustomTarget<Drawable>() {
        fun showImage(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
        }


        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            showImage(resource, transition)
        }

        /**
         * Nothing is reset here, so the view keeps the last banner drawable after Glide clears the
         * request.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

}
