/*
 * Loads notices page by page from get_list_notice.php for the stored user and region, feeding them
 * into one ArticleAdapter. ensureAdapter creates that adapter once and wires item taps and
 * load-more. Load-more bumps pageIndex and calls loadNotices, which derives the request offset
 * from pageIndex and rolls it back on failure. The location map read from Hawk is shared state:
 * when it lacks sido, sido is split from lnmAdres and written back.
 */
package app.notice.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ArticleAdapter
import app.listener.ItemClickListener
import app.listener.LoadMoreListener
import app.listener.ResultCallback
import app.model.User2
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityNotification.NotificationDetailActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response

/**
 * NoticeListPresenter
 * - 알림 리스트의 로딩/페이지네이션/에러 처리를 담당한다.
 */
class NoticeListPresenter {
    private var noticeAdapter: ArticleAdapter? = null
    private var pageIndex = 0
    private val pageSize = 20

    fun ensureAdapter(
        activity: FragmentActivity,
        recyclerView: RecyclerView,
        listener: ResultCallback
    ): ArticleAdapter {
        // Only the first call builds the adapter; later calls return the existing one and ignore
        // their arguments, so the first listener and recyclerView stay wired in.
        val adapter = noticeAdapter ?: ArticleAdapter(activity).also { created ->
            noticeAdapter = created
            created.setLoadMoreEnabled(true)
            created.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: MutableMap<String, Any>) {
                    // Any value other than Y or N does nothing on tap.
                    when (data["isDirectLink"] as String) {
                        "Y" -> {
                            val intent = Intent(activity, WebActivity::class.java)
                            // Direct links open the page whose address is carried in detailText.
                            intent.putExtra("url", data["detailText"] as String)
                            activity.startActivity(intent)
                        }
                        "N" -> {
                            val intent = Intent(activity, NotificationDetailActivity::class.java)
                            intent.putExtra("idx", data["idx"] as String)
                            activity.startActivity(intent)
                        }
                    }
                }
            })
            created.setLoadMoreListener(recyclerView, object : LoadMoreListener {
                override fun onLoadMore() {
                    // Advance the page before loading; loadNotices steps it back on any
                    // failure. Moving from page 1 to 2 requests start 2 * 20 = 40.
                    pageIndex++
                    loadNotices(false, listener)
                }
            })
        }
        return adapter
    }

    fun loadNotices(reset: Boolean, listener: ResultCallback) {
        val location = Hawk.get<Any>("location") as? MutableMap<String, Any>
        val user = Hawk.get("user") as User2
        // Without a stored location no request is sent, and the listener gets the error.
        if (location == null || location.isEmpty()) {
            listener.onError("거주하고 계신 지역을 확인할 수 없습니다.")
            return
        }
        if (!location.contains("sido")) {
            // Takes sido and gugun from the first two space-separated words of lnmAdres and saves
            // them, so later calls skip this step.
            val list = (location["lnmAdres"] as String).split(" ")
            location["sido"] = list[0]
            location["gugun"] = list[1]
            Hawk.put("location", location)
        }
        // A reset restarts from the first page, whose start is 0.
        if (reset) {
            pageIndex = 0
        }
        val params = HashMap<String, Any?>()
        params["userIdx"] = user.idx
        // start is the row offset and offset is the page size, so pageIndex 3 requests start 60
        // with 20 rows.
        params["start"] = pageIndex * pageSize
        params["offset"] = pageSize
        params["sido"] = location["sido"] as String
        params["gugun"] = location["gugun"] as String
        JallavoApi.post("get_list_notice.php", params).subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
            override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                if (response.isSuccessful) {
                    val resp = response.body()!!
                    if (resp.result == 0 && "success" == resp.message) {
                        @Suppress("UNCHECKED_CAST")
                        val map = resp.data as Map<String, Any?>?
                        if (map != null) {
                            val list = map["list"] as? ArrayList<Map<String, Any?>>
                            // setLoading gets true when the list is missing or its size differs
                            // from 20, for example 7 rows, and false only for a full page of 20.
                            noticeAdapter?.setLoading(list == null || pageSize != list.size)
                            if (reset) {
                                noticeAdapter?.setItems(list)
                            } else {
                                noticeAdapter?.addItems(list)
                            }
                        } else {
                            // With no data, a reset empties the list, and setLoading is set to
                            // true as for a short page.
                            if (reset) {
                                noticeAdapter?.clear()
                            }
                            noticeAdapter?.setLoading(true)
                        }
                    } else {
                        // Undoes the page advance made by load-more, never going below zero, so
                        // the same page is requested again next time.
                        if (pageIndex > 0) {
                            pageIndex--
                        }
                        listener.onError(resp.message.toString())
                    }
                } else {
                    if (pageIndex > 0) {
                        pageIndex--
                    }
                    // HTTP-level failures report the generic server-error string instead of the
                    // body's message.
                    val message = MyApp.instance().resources.getString(R.string.connectServerError)
                    listener.onError(message)
                }
            }

            // Transport errors step pageIndex back too and tell the listener.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                if (pageIndex > 0) {
                    pageIndex--
                }
                listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
            }

            override fun onComplete() {
            }
        })
    }

}
