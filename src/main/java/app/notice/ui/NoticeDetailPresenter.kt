/*
 * Loads one notice by its idx from get_notice.php and fills a NoticeDetailBinding and a
 * HomeAdapter list with it. bind must run before loadNotice, because the response handler writes
 * to the lateinit binding and adapter that bind sets up. The adapter receives, in order, the
 * images, an optional trimmed detail-text item and the reference entries. Tapping any item opens
 * WebActivity with that item's title and url.
 */
package app.notice.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HomeAdapter
import app.binding.NoticeDetailBinding
import app.listener.ItemClickListener
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response
import java.util.HashMap

/**
 * NoticeDetailPresenter
 * - 상세 화면 로딩/표시 로직을 담당한다.
 */
class NoticeDetailPresenter {
    private lateinit var binding: NoticeDetailBinding
    private lateinit var notificationDetailAdapter: HomeAdapter

    /**
     * Sends only the idx. Failed HTTP responses, non-zero result codes, non-success messages and
     * null data all leave the screen unchanged, and transport errors are only printed.
     */
    fun loadNotice(idx: String) {
        val params = HashMap<String, Any>()
        params["idx"] = idx
        JallavoApi.post("get_notice.php", params).subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
            override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    if (resp.result == 0 && "success" == resp.message) {
                        @Suppress("UNCHECKED_CAST")
                        val data = resp.data as Map<String, Any>?
                        if (data != null) {
                            binding.categoryName = data["categoryName"] as String
                            binding.title = data["title"] as String
                            // Keeps only the part before the first space; a value with no space is
                            // kept whole.
                            binding.regDate = (data["regDate"] as String).split(" ")[0]
                            notificationDetailAdapter.addItems(data["images"] as? ArrayList<Map<String, Any?>>)
                            val detailText = (data["detailText"] as String).trim()
                            // Blank text after trimming adds no item, so the detail row appears
                            // only when there is content.
                            if (detailText.isNotEmpty()) {
                                val map: MutableMap<String, Any> = HashMap()
                                map["detailText"] = detailText
                                notificationDetailAdapter.addItem(map)
                            }
                            notificationDetailAdapter.addItems(data["reference"] as? ArrayList<Map<String, Any?>>)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        })
    }

    fun bind(activity: FragmentActivity, binding: NoticeDetailBinding) {
        this.binding = binding
        val rv = binding.recyclerView
        // Replaces any earlier layout manager and adapter, so calling bind again rebuilds the list
        // empty.
        rv.layoutManager = LinearLayoutManager(activity)
        notificationDetailAdapter = HomeAdapter(activity)
        notificationDetailAdapter.setItemClickListener(object : ItemClickListener {
            override fun onItemClick(data: MutableMap<String, Any>) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("title", data["title"] as String)
                intent.putExtra("url", data["url"] as String)
                activity.startActivity(intent)
            }
        })
        rv.adapter = notificationDetailAdapter
    }

}
