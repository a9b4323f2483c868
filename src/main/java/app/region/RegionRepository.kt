/*
 * Loads service regions and district-level lists from the server into two cached adapters and
 * links them together. loadServiceRegion reads the stored "location" map, posts its sido and gives
 * the returned "list" to the region adapter, while the district adapter shows the first entry's
 * "items". Tapping a region swaps in that region's items. Tapping a district posts sido and gugun
 * to fetch dongs, which are shown in a dialog, and picking a dong opens a WebActivity with a URL
 * built from all three. The observers write into the adapters only if the create methods have made
 * them.
 */
package app.region

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseMapAdapter
import app.adapter.DistrictAdapter
import app.adapter.ItemAdapter
import app.adapter.TitleListAdapter
import com.afollestad.materialdialogs.MaterialDialog
import app.listener.ItemClickListener
import app.listener.ResultCallback
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kotlin.jvm.internal.Ref
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.showListDialog
import retrofit2.Response

class RegionRepository {
    /**
     * Both stay null until their create methods run; the observers and resetScroll skip any
     * adapter that is still null.
     */
    private var sidoAdapter: ItemAdapter? = null
    private var districtAdapter: DistrictAdapter? = null

    fun loadDistrictAdapter(activity: FragmentActivity): DistrictAdapter {
        // Cached on first call, so later calls return the same instance, whose click listener
        // keeps the activity passed the first time.
        if (districtAdapter == null) {
            districtAdapter = DistrictAdapter(activity).apply {
                setLoadMoreEnabled(true)
                setItemClickListener(object : ItemClickListener {
                    override fun onItemClick(data: Map<String, Any>) {
                        val sido = data["sido"] as String
                        val gugun = data["gugun"] as String
                        // The clicked row must carry String values under "sido" and "gugun".
                        requestDongList(activity, sido, gugun)
                    }
                })
            }
        }
        return districtAdapter!!
    }

    private fun requestDongList(activity: FragmentActivity, sido: String, gugun: String) {
        val data = HashMap<String, Any?>().apply {
            put("sido", sido)
            put("gugun", gugun)
        }
        // The observer takes gugun before sido, in that order, and both are Strings, so swapping
        // them would still compile.
        JallavoApi.post("get_list_old_dong.php", data).subscribe(DongListObserver(activity, gugun, sido))
    }

    fun loadServiceRegion(listener: ResultCallback) {
        (Hawk.get("location") as? MutableMap<String, Any?>)?.let {
            val data = HashMap<String, Any?>().apply {
                put("sido", it["sido"] as String)
            }
            JallavoApi.post("get_list_service_region.php", data).subscribe(ServiceRegionObserver(listener))
        }
    }

    fun createItemAdapter(activity: FragmentActivity): ItemAdapter {
        if (sidoAdapter == null) {
            sidoAdapter = ItemAdapter(activity).apply {
                setLoadMoreEnabled(true)
                setItemClickListener(object : ItemClickListener {
                    override fun onItemClick(data: Map<String, Any>) {
                        // A row with no list under "items" passes null to the district adapter.
                        val list = data["items"] as? ArrayList<Map<String, Any>>
                        districtAdapter?.setItems(list)
                    }
                })
            }
        }
        return sidoAdapter!!
    }

    // Shows the dong list of the chosen gugun; picking a dong opens the inquiry page
    private class DongListObserver(
            private val activity: FragmentActivity,
            private val gugun: String,
            private val sido: String) : DisposableObserver<Response<*>>() {
        /**
         * The HTTP request is already finished here, so a connection failure is only logged and
         * shows no message.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {

        }

        override fun onNext(response: Response<*>) {
            if (!response.isSuccessful) {
                Toast.makeText(MyApp.instance(), R.string.connectServerError, Toast.LENGTH_SHORT).show()
            } else {
                val resp = response.body()!! as Resp<*>

                // Only result 0 together with the message "success" counts as data; any other
                // answer shows nothing.
                if (resp.result == 0 && "success" == resp.message) {
                    val data = resp.data as Map<String, Any>?

                    data?.let { section -> (section["items"] as ArrayList<Map<String, Any>>).let {
                        // An empty dong list opens no dialog.
                        if (it.size > 0) {
                            // The click listener is built before the dialog exists, so this holder
                            // is shared with it and filled once showListDialog returns.
                            val dialogRef = Ref.ObjectRef<MaterialDialog>()

                            val adapter: BaseMapAdapter = TitleListAdapter(activity).apply {
                                setItems(it)

                                setItemClickListener(DongSelectListener(activity, sido, gugun, dialogRef))
                            }

                            showListDialog(activity, gugun, adapter).also {
                                dialogRef.element = it.apply {
                                    show()
                                }
                            }
                        }
                    }
                    }
                }
            }
        }

        /**
         * Built with sido before gugun, the reverse of the outer observer's order.
         */
        private class DongSelectListener(
            private val activity: FragmentActivity,
            private val sido: String,
            private val gugun: String,
            private val dialogRef: Ref.ObjectRef<MaterialDialog>
        ) : ItemClickListener {
            override fun onItemClick(data: Map<String, Any>) {
                val dong = data["title"] as String
                val intent = Intent(activity, WebActivity::class.java).apply {
                    // For example, sido A, gugun B and dong C give server +
                    // "/app/collect_lotation_inqury.html?sido=A&gugun=B&dong=C"; the values are
                    // inserted without URL encoding.
                    val url = String.format(
                        MyApp.instance().resources.getString(R.string.server) + "/%s/collect_lotation_inqury.html?sido=%s&gugun=%s&dong=%s",
                        "app", sido, gugun, dong
                    )
                    putExtra("url", url)
                }
                activity.startActivity(intent)
                // Uses the holder filled after the dialog was shown, so the dialog closes once the
                // web page has been launched.
                dialogRef.element.dismiss()
            }
        }
    }

    // Fills the region list and shows the districts of the first region
    private inner class ServiceRegionObserver(private val listener: ResultCallback) : DisposableObserver<Response<*>>() {
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {

        }

        override fun onNext(response: Response<*>) {
            if (!response.isSuccessful) {
                // An HTTP failure goes to the listener as the connection error text, while a
                // result other than 0/"success" gives no callback at all.
                val errorMsg = MyApp.instance().resources.getString(R.string.connectServerError)
                listener.onError(errorMsg)
            } else {
                val resp = response.body()!! as Resp<*>

                if (resp.result == 0 && "success" == resp.message) {
                    val data = resp.data as Map<String, Any>?

                    data?.let {
                        (it["list"] as? ArrayList<Map<String, Any>>)?.let { list ->
                            sidoAdapter?.setItems(list)
                            val first = list.firstOrNull()
                            // For a list [{items: X}, {items: Y}], the districts show X; for an
                            // empty list, first is null and the district adapter is given null.
                            districtAdapter?.setItems(first?.get("items") as ArrayList<Map<String, Any>>?)
                        }
                    }
                }
            }
        }
    }

    fun resetScroll(bottom: RecyclerView?, top: RecyclerView?) {
        bottom?.scrollToPosition(0)
        top?.scrollToPosition(0)
        // With no regions loaded, only the scrolling happens; otherwise region 0 is selected and
        // its "items" fill the district list again, matching the state after a fresh load.
        sidoAdapter?.takeIf { it.itemCount > 0 }?.apply {
            selectPosition(0)
            val section = getItem(0)

            districtAdapter?.setItems(section["items"] as ArrayList<Map<String, Any>>)
        }
    }
}
