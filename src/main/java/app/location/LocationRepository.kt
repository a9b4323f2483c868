/*
 * Resolves an address into a serviced district through the server and keeps the chosen location,
 * the recent locations and the product lists in step. fetchOldDongs splits the address into sido
 * and gugun and fetches the candidate districts. It then lets the user pick one in a list dialog,
 * or shows a two-button dialog when the list is empty, and hands the filled map to fetchDongs.
 * fetchDongs queries again with the user's index and matches the district name. It stores the
 * result under the Hawk key "location", may append it to "recentLocation", notifies listeners and
 * calls requestProducts. requestProducts reads "location" back and loads the product lists into
 * CategoryRepository.
 */
package app.location

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.adapter.AddressAdapter
import app.adapter.TitleListAdapter
import app.repository.CategoryRepository
import app.dialog4.DialogBuilder
import app.listener.ItemClickListener
import app.listener.ResultCallback
import app.model.User2
import com.afollestad.materialdialogs.MaterialDialog
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.deepCopy
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.showCustomToast
import kr.co.jallavo.showListDialog
import retrofit2.Response

class LocationRepository {
    /**
     * Built on the first getOrCreateAdapter call and reused afterwards; fetchDongs pushes newly
     * picked locations into it.
     */
    private var locationAdapter: AddressAdapter? = null;

    /**
     * Returns the cached adapter, so activity and listener are used only on the first call and
     * ignored later.
     */
    fun getOrCreateAdapter(activity: FragmentActivity, listener: ItemClickListener): AddressAdapter {
        // Copied into a local because a mutable property cannot be smart-cast after the null
        // check.
        var adapter = locationAdapter
        if (adapter == null) {
            adapter = AddressAdapter(activity)
            locationAdapter = adapter
            adapter.setLoadMoreEnabled(true);
            // Taps without "count" are stored locations, resolved again with userInput false, so a
            // recent entry is not appended a second time. Maps with "count" refresh the products
            // and then reach the caller's listener.
            adapter.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(data: MutableMap<String, Any?>) {
                    if (!data.containsKey("count")) {
                        fetchDongs(
                            data,
                            false,
                            activity,
                            listener,
                            null
                        );
                    } else {

                        requestProducts();
                        listener.onItemClick(data);
                    }
                }

            })

            // "recentLocation" holds the maps that fetchDongs appends when userInput is true.
            if (Hawk.contains("recentLocation")) {
                val data =  Hawk.get<ArrayList<Map<String, Any?>>>("recentLocation")
                adapter.setItems(data);
                // report how many recent locations were loaded
                val countReport:MutableMap<String, Any?> = HashMap<String, Any?>();
                countReport.put("count", data.size);

                // Runs before the adapter is returned, so the view can be updated before the caller
                // holds the adapter.
                listener.onItemClick(countReport);
            }
        }
        return adapter;
    }

    /**
     * Needs sido and gugun as Strings in addr, and reads dongname to pick the matching entry. The
     * map is updated in place, so callers see the server's values afterwards.
     */
    fun fetchDongs(addr:MutableMap<String, Any?>, userInput:Boolean, activity:FragmentActivity, itemListener: ItemClickListener?, callback: ResultCallback?) {
        // Assumes a "user" entry is stored in Hawk; only its idx is sent.
        val user: User2 = Hawk.get<User2>("user");

        val param:MutableMap<String, Any?> = HashMap<String, Any?>();
        param.put("userIdx", user.idx);
        param.put("sido", addr.get("sido") as String);
        param.put("gugun", addr.get("gugun") as String);

        // Only onNext does any work. A transport error is just printed, so neither itemListener
        // nor callback hears of it.
        val subscriber: DisposableObserver<Response<*>> = object : DisposableObserver<Response<*>>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(response: Response<*>) {
                if(response.isSuccessful()) {
                    val resp: Resp<*> = response.body()!! as Resp<*>;
                    // A reply goes on only when result is 0 and message is "success"; any other
                    // reply is dropped without notice.
                    if (resp.result == 0) {
                        if ("success" == resp.message) {
                            val data:MutableMap<String, Any?>? = resp.data as MutableMap<String, Any?>?;
                            if (data != null) {
                                val dongData =
                                    data.get("items") as ArrayList<MutableMap<String, Any?>>
                                if (dongData.size > 0) {
                                    // 시도, 구군으로 정확한 동 매칭
                                    val result =
                                        dongData.filter { v -> addr.get("dongname") == v.get("title") }
                                    // No match: a toast is shown, and nothing is stored, notified
                                    // or refreshed.
                                    if (result.isEmpty()) {
                                        showCustomToast(
                                            activity,
                                            "해당 지역은 이용가능지역이 아닙니다.\n이용가능지역을 확인 후 이용해 주시기 바랍니다."
                                        )
                                        return
                                    } else {
                                        // Server values overwrite the picked ones, so the stored
                                        // location carries the server's idx and flags.
                                        addr.put("idx", result[0].get("idx") as Number)
                                        addr.put("dongname", result[0].get("title") as String)
                                        addr.put(
                                            "targetDate",
                                            result[0].get("targetDate") as String
                                        )
                                        addr.put(
                                            "isDownService",
                                            result[0].get("isDownService") as String
                                        )
                                        addr.put(
                                            "isFuniture",
                                            result[0].get("isFuniture") as String
                                        )
                                        addr.put(
                                            "isVellaRia",
                                            result[0].get("isVellaRia") as String
                                        )
                                        addr.put(
                                            "isYeogiMall",
                                            result[0].get("isYeogiMall") as String
                                        )
                                        addr.put("gugroup", result[0].get("gugroup") as String)

                                        // Overwrites the current location; requestProducts reads
                                        // this key back.
                                        Hawk.put<MutableMap<String, Any?>?>("location", addr);

                                        // only a location the user picked goes into the recent list
                                        if (userInput) {
                                            // The list is read, appended to and written back
                                            // without a duplicate check, so picking the same place
                                            // twice stores it twice.
                                            val recentLocations:ArrayList<Any?> = if(Hawk.contains("recentLocation")) Hawk.get("recentLocation") else ArrayList<Any?>();

                                            recentLocations.add(addr);
                                            Hawk.put("recentLocation", recentLocations);

                                            // Does nothing until getOrCreateAdapter has built the
                                            // adapter.
                                            locationAdapter?.setLocation(addr);
                                        }

                                        // When called from fetchOldDongs this is null, and the
                                        // presenter learns of the result through callback instead.
                                        itemListener?.onItemClick(addr)
                                    }
                                } else {
                                    // Empty list: the location is still stored, marked with idx -1
                                    // and every flag "N". Other keys keep whatever addr already
                                    // held.
                                    addr.put("idx", -1)
                                    addr.put("isDownService", "N")
                                    addr.put("isFuniture", "N")
                                    addr.put("isVellaRia", "N")
                                    addr.put("isYeogiMall", "N")
                                    Hawk.put<MutableMap<String, Any?>?>("location", addr);
                                    itemListener?.onItemClick(addr)
                                }
                                // Reached after a match and after the empty-list case, never after
                                // the no-match return; the product lists follow the stored location.
                                requestProducts()
                                callback?.onSuccess(addr);
                            }
                        }
                    }
                } else {
                    // An unsuccessful HTTP response only shows a toast; callback is not called.
                    Toast.makeText(MyApp.instance(), R.string.connectServerError, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Same endpoint as fetchOldDongs, but with userIdx added to the parameters.
        JallavoApi.post("get_list_old_dong.php", param).subscribe(subscriber);
    }

    /**
     * Prefers lnmAdres over rnAdres. The first two space-separated words become sido and gugun,
     * e.g. "Seoul Gangnam-gu Yeoksam-dong 1" gives sido "Seoul" and gugun "Gangnam-gu".
     */
    fun fetchOldDongs(activity: FragmentActivity, addr: MutableMap<String, Any?>, listener:ResultCallback) {
        var address: String? = addr.get("lnmAdres") as? String;
        if(address == null) address = addr.get("rnAdres") as String;

        val parts:List<String> = address.split(" ");

        val param:MutableMap<String, Any?> = HashMap<String, Any?>();
        param.put("sido", parts[0]);
        param.put("gugun", parts[1]);

        val subscriber: DisposableObserver<Response<*>> = object : DisposableObserver<Response<*>>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                listener.onError(MyApp.instance().getResources().getString(R.string.connectServerError));
            }

            override fun onNext(response: Response<*>) {
                if(response.isSuccessful()) {
                    val resp: Resp<*> = response.body()!! as Resp<*>;
                    if(resp.result == 0 && "success" == resp.message) {
                        val data:MutableMap<String, Any?>? = resp.data as MutableMap<String, Any?>?;

                        if(data != null) {
                            val dongData = data.get("items") as ArrayList<MutableMap<String, Any?>>;
                            if(dongData.size > 0) {
                                // lateinit because the click listener refers to the dialog before
                                // it is assigned below; a click can only come after show.
                                lateinit var dialog: MaterialDialog;
                                val adapter: TitleListAdapter = TitleListAdapter(activity);
                                adapter.setItems(dongData);
                                adapter.setItemClickListener(object : ItemClickListener {
                                    override fun onItemClick(data: MutableMap<String, Any?>) {
                                        // Copies the chosen district's fields but not idx;
                                        // fetchDongs sets idx from its own matched entry.
                                        addr.put("dongname", data.get("title") as String)
                                        addr.put("targetDate", data.get("targetDate") as String)
                                        addr.put("isDownService", data.get("isDownService") as String)
                                        addr.put("isFuniture", data.get("isFuniture") as String)
                                        addr.put("isVellaRia", data.get("isVellaRia") as String)
                                        addr.put("isYeogiMall", data.get("isYeogiMall") as String)

                                        // Written into addr because fetchDongs reads sido and
                                        // gugun from it, not from param.
                                        addr.put("sido", parts[0]);
                                        addr.put("gugun", parts[1]);

                                        // userInput true, so this choice enters the recent list.
                                        // The presenter's listener is passed as callback and gets
                                        // onSuccess.
                                        fetchDongs(addr, true, activity, null, listener)
                                        dialog .dismiss()
                                    }
                                });
                                dialog = showListDialog(activity, "행정동 선택", adapter);
                                dialog.show();
                            } else {
                                // lateinit for the same reason: the button listener dismisses a
                                // dialog that is assigned only after the builder chain returns.
                                lateinit var dialog: DialogBuilder;
                                dialog = DialogBuilder(activity).setMessage("해당 지역은 이용가능지역이 아닙니다.\n주소변경 및 둘러보기를 선택해주세요.")
                                    .setMode(DialogBuilder.ButtonMode.DOUBLE)
                                    .setPositiveButton("주소변경")
                                    .setNegativeButton("둘러보기")
                                    .setListener(object : DialogBuilder.ButtonListener() {
                                        override fun onClick(confirmed: Boolean) {
                                            // The positive button only closes the dialog. The
                                            // other button stores the unserviced defaults and
                                            // still resolves through fetchDongs, so the location
                                            // gets saved.
                                            if(confirmed) {
                                                dialog .dismiss();
                                            } else {
                                                addr.put("idx", -1)
                                                addr.put("isDownService", "N")
                                                addr.put("isFuniture", "N")
                                                addr.put("isVellaRia", "N")
                                                addr.put("isYeogiMall", "N")

                                                addr.put("sido", parts[0]);
                                                addr.put("gugun", parts[1]);

                                                fetchDongs(addr, true, activity, null, listener);
                                            }
                                        }
                                    }).show()
                            }
                        }
                    } else {
                        // A server rejection is forwarded with the server's own message text.
                        listener.onError(resp.message.toString());
                    }
                } else {
                    val message:String = MyApp.instance().getResources().getString(R.string.connectServerError);
                    listener.onError(message);
                }
            }
        }
        JallavoApi.post("get_list_old_dong.php", param).subscribe(subscriber);
    }

    /**
     * Called from the adapter's "count" branch and after fetchDongs stores a location. Its result
     * goes to CategoryRepository, not to any listener.
     */
    private fun requestProducts() {
        // A safe cast, so an absent or non-map value becomes null and nothing is requested.
        var location: MutableMap<String, Any?>? = Hawk.get<Any?>("location") as? MutableMap<String, Any?>;
        val user:User2 = Hawk.get<User2>("user");
        if(location != null && !location.isEmpty()) {
            // A location without sido gets it from lnmAdres and is saved back, so later calls skip
            // this step.
            if(!location.containsKey("sido")) {
                val parts:List<String> = (location.get("lnmAdres") as String).split(" ");
                location.put("sido", parts[0]);
                location.put("gugun", parts[1]);
                Hawk.put<MutableMap<String, Any?>?>("location", location);
            }

            val param:MutableMap<String, Any?> = HashMap<String, Any?>();
            param.put("userIdx", user.idx);
            param.put("sido", location.get("sido") as String);
            param.put("gugun", location.get("gugun") as String);
            // Both flags must be Strings in the stored location; the match path and the empty-list
            // path both set them.
            param.put("isDownService", location.get("isDownService") as String);
            param.put("isVellaRia", location.get("isVellaRia") as String);

            val subscriber: DisposableObserver<Response<*>> = object : DisposableObserver<Response<*>>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(response: Response<*>) {
                    if(response.isSuccessful()) {
                        val resp: Resp<*> = response.body()!! as Resp<*>;
                        if (resp.result == 0) {
                            if ("success" == resp.message) {
                                val data:MutableMap<String, Any?>? = resp.data as MutableMap<String, Any?>?;
                                if(data != null){
                                    // Safe casts, so a missing list leaves that category
                                    // untouched.
                                    var product = data.get("product") as? ArrayList<*>;
                                    var productDownService = data.get("downServiceProduct") as? ArrayList<*>;
                                    var productVellaRia = data.get("vellaRiaProduct") as? ArrayList<*>;

                                    // Each list is handed over through deepCopy instead of the
                                    // response object itself.
                                    product?.let { CategoryRepository.setProducts(it.deepCopy()) }
                                    productDownService?.let { CategoryRepository.setDownServiceProducts(
                                        it.deepCopy()
                                    ) }
                                    productVellaRia?.let { CategoryRepository.setVellaRiaProducts(
                                        it.deepCopy()
                                    ) }
                                }
                            }
                        }
                    } else {
                        // As in fetchDongs, an HTTP failure only shows a toast.
                        Toast.makeText(MyApp.instance(), R.string.connectServerError, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // Sent only when a non-empty location was found above.
            JallavoApi.post("get_list_product.php", param).subscribe(subscriber);
        }
    }
}
