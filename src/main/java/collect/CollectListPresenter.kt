/*
 * Loads one status-filtered page of collect requests at a time into a single shared
 * ServiceRequestAdapter. fetchPage builds the request from the stored user, the page counter and
 * the optional status. ListObserver then writes the rows into the adapter and reports a count map
 * to the caller's ResultCallback. Scrolling to the end raises page and fetches through the same
 * path, and a failed fetch steps page back so the same rows are asked for again. createAdapter
 * must run before fetchPage, because the observer writes only into an adapter that already exists.
 */
package collect

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ServiceRequestAdapter
import app.model.User2
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.activityInquire.InquireActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import retrofit2.Response
import app.listener.ItemClickListener
import app.listener.LoadMoreListener
import app.listener.ResultCallback

class CollectListPresenter {

    /**
     * Rows per request, and also the size that marks a page as full when the observer decides the
     * loading state.
     */
    private val pageSize = 20

    /**
     * Zero-based page index; the request start is page * pageSize, so page 2 starts at row 40.
     */
    private var page = 0

    private var adapter: ServiceRequestAdapter? = null

    private var status: String? = null

    fun createAdapter(activity: FragmentActivity, recyclerView: RecyclerView, listener: ResultCallback): ServiceRequestAdapter {
        // Later calls return the cached adapter, so the listeners are attached once and a later
        // call's listener is ignored.
        return adapter ?: ServiceRequestAdapter(activity).apply {

            setHasStableIds(true)

            setItemClickListener(ActionClickListener(activity))

            setLoadMoreListener(recyclerView, object : LoadMoreListener {
                override fun onLoadMore() {
                    page += 1
                    fetchPage(false, listener)
                }
            })

            adapter = this
        }
    }

    fun fetchPage(reset: Boolean, listener: ResultCallback) {

        if (reset) {
            page = 0
        }

        val me = Hawk.get("user") as User2

        val params: Map<String, Any> = HashMap<String, Any>().apply {
            put("userIdx", me.idx)
            // "start" carries the row offset and "offset" the row count: page 1 sends start 20 and
            // offset 20.
            put("start", page * pageSize)
            put("offset", pageSize)

            // With a null status the key is left out of the request.
            status?.run {
                put("status", this@run)
            }
        }

        JallavoApi.post("get_list_collect.php", params)
            .subscribe(ListObserver(listener, this, reset))
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    class ActionClickListener(private val activity: FragmentActivity) : ItemClickListener {
        override fun onItemClick(data: Map<String, Any>) {

            // Only the dial and AskInquire branches fall through to the shared startActivity
            // below; branches that launch their own Intent return early, and an unknown button
            // does nothing.
            val intent = when (data["button"] as String) {
                "Detail" -> {
                    val url = if (data["type"] == "vellaria") {
                        "gb_payment_info_detail.html"
                    } else {
                        "payment_info_detail.html"
                    }

                    Intent(activity, WebActivity::class.java).apply {
                        val me = Hawk.get("user") as User2
                        putExtra("url", "http://collect-service.example/app/" + url + "?requestIdx=" + data["idx"] + "&userIdx=" + me.idx)
                    }.apply(activity::startActivity)
                    return
                }

                "Receipt" -> {
                    Intent(activity, WebActivity::class.java).apply {
                        putExtra("title", "영수증 조회")
                        putExtra("url", "http://www.inicis.com/payment-view")
                    }.apply(activity::startActivity)
                    return
                }

                "AskDownService" -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data["collectTel"] as String}"))

                "AskCollect" -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data["collectTel"] as String}"))

                "AskRefund" -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${data["refundTel"] as String}"))

                "AskInquire" -> Intent(activity, InquireActivity::class.java).apply {
                    putExtra("outCodeNumber", data["outCodeNumber"] as String)
                }

                "AskVellaRiaInquire" -> {
                    Intent(activity, InquireActivity::class.java).apply {
                        putExtra("type", "구매문의")
                    }.apply(activity::startActivity)
                    return
                }

                "AskDownServiceInquire" -> {
                    Intent(activity, InquireActivity::class.java).apply {
                        putExtra("type", "내려드림문의")
                    }.apply(activity::startActivity)
                    return
                }

                else -> return
            }

            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            activity.startActivity(intent)
        }

    }

    /**
     * Turns one page response into adapter updates and a count map. It shares page and adapter
     * with its presenter, and reset decides between replacing and appending rows.
     */
    class ListObserver(private val resultCallback: ResultCallback, private val presenter: CollectListPresenter, private val reset: Boolean) : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
        override fun onComplete() {
        }

        override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
            if (!response.isSuccessful) {
                // Rolls back the page raised by load-more so a retry asks for the same rows; page
                // 0 is left as it is.
                if (presenter.page > 0) presenter.page -= 1
                resultCallback.onError(MyApp.instance().resources.getString(R.string.connectServerError))

                return
            }

            val resp = response.body()!!
            // Only result 0 together with message "success" counts as success; anything else steps
            // the page back and reports the server message.
            if (resp.result == 0 && "success" == resp.message) {
                val rData: MutableMap<String, Any> = HashMap()

                val data = resp.data as Map<String, Any>?

                data?.run {
                    (data["list"] as? ArrayList<Map<String, Any?>>).run {
                        // setLoading gets false only when exactly pageSize rows came back; a short
                        // page (say 13 of 20) or a missing list passes true, as does the no-data
                        // branch below.
                        presenter.adapter?.setLoading(!(this != null && presenter.pageSize == this.size))

                        // On reset the count is this page's size; on append it is the adapter's
                        // itemCount after adding the rows.
                        if (reset) {
                            presenter.adapter?.setItems(this)
                            rData["count"] = this?.size ?: 0
                        } else {
                            presenter.adapter?.addItems(this)
                            rData["count"] = presenter.adapter?.itemCount ?: 0
                        }
                    }
                } ?: run {
                    // With no data, a reset empties the list, while a load-more keeps the rows
                    // already shown.
                    if (reset) {
                        presenter.adapter?.clear()
                    }
                    presenter.adapter?.setLoading(true)
                    rData["count"] = 0
                }

                resultCallback.onSuccess(rData)

                return
            } else if (presenter.page > 0) {
                presenter.page -= 1
            }

            resultCallback.onError(resp.message.toString())
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            if (presenter.page > 0) presenter.page -= 1
            resultCallback.onError(MyApp.instance().resources.getString(R.string.connectServerError))
        }
    }
}
