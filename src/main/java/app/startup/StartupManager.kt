/*
 * Decides the first screen at launch from the values Hawk holds under "user", "autoLogin" and
 * "location", and starts background requests on the way. tryAutoLogin sends the stored user back
 * to the server by email or by SNS. After a successful login it registers the Firebase push token,
 * and result code 2 wipes the stored session. On the path to MainActivity, navigateOnLaunch
 * refreshes the product lists in CategoryRepository and merges old-dong data into the stored
 * location. No fields hold state: every step reads and writes the shared Hawk keys, so what one
 * request stores is what later steps see.
 */
package app.startup

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.binding.SummaryBinding
import app.dialog4.DialogBuilder
import app.listener.ItemClickListener
import app.model.User2
import app.repository.CategoryRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityLocation.Location.LocationActivity
import kr.co.jallavo.activityMain.MainActivity
import kr.co.jallavo.activityWeb.WebActivity
import kr.co.jallavo.deepCopy
import kr.co.jallavo.login.activityLoginSelect.LoginSelectActivity
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.underline
import retrofit2.Response

internal class StartupManager {

    /**
     * Runs only when the stored location has no non-blank "gugroup". It asks the server for the
     * old-dong list of the location's sido and gugun, then writes the result back into the
     * location map. It needs both "user" and "location" in Hawk, because neither is null-checked
     * before use.
     */
    private fun loadOldDongList() {
        val currentUser = Hawk.get<User2>("user")
        val location = Hawk.get<Any?>("location") as MutableMap<String, Any?>

        if ((location["gugroup"] as? String).isNullOrBlank()) {
            val mapParamOldDong = HashMap<String, Any?>()
            mapParamOldDong["userIdx"] = currentUser.idx
            mapParamOldDong["sido"] = location["sido"] as String
            mapParamOldDong["gugun"] = location["gugun"] as String

            JallavoApi.post("get_list_old_dong.php", mapParamOldDong)
                .subscribe(@Suppress("DEPRECATION") object : DisposableObserver<Response<*>>() {
                    override fun onNext(response: Response<*>) {
                        if (!response.isSuccessful) {
                            Toast.makeText(MyApp.instance(), R.string.application_error, Toast.LENGTH_SHORT).show()
                            return
                        }
                        val resp = response.body()!! as Resp<*>
                        if (resp.result == 0 && "success" == resp.message) {
                            val result = resp.data as Map<String, Any?>? ?: return
                            val items = result["items"] as ArrayList<Map<String, Any?>>

                            if (items.size > 0) {
                                val filteredItems = ArrayList<Any?>()

                                for (item in items) {
                                    // Entries are matched by plain equality of the location's
                                    // "dongname" with each item's "title". For example, if items
                                    // titled A, B and A arrive and dongname is A, two entries
                                    // match.
                                    if (location["dongname"] == item["title"]) {
                                        filteredItems.add(item)
                                    }
                                }

                                if (!filteredItems.isEmpty()) {
                                    // Only the first match is merged. Its keys overwrite
                                    // same-named keys in the location, so a returned "idx"
                                    // replaces the stored one.
                                    val singleItemMap = filteredItems[0] as Map<String, Any?>
                                    singleItemMap.forEach { (key, value) ->
                                        location[key] = value
                                    }
                                }
                                else {
                                    // Stored when the list has entries but none matched the
                                    // dongname.
                                    location["idx"] = -1
                                }
                            }
                            else {
                                // Stored when the server returns an empty list, the same as when
                                // nothing matched.
                                location["idx"] = -1
                            }
                            // Saved only on a success response; a failed request leaves the stored
                            // location as it was.
                            Hawk.put("location", location)
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) { e.printStackTrace() }
                })
        }
    }

    private fun openTermsOfUse(activity: FragmentActivity, view: View) {
        val intent = Intent(activity, WebActivity::class.java)
        // Builds the URL from the R.string.server base, a fixed terms page path and a category
        // query parameter.
        intent.putExtra("url", MyApp.instance().resources.getString(R.string.server) + "/app/terms_of_use.html?category=위치기반서비스")
        activity.startActivity(intent)
    }

    /**
     * Sends the stored email and password again. On success it replaces the stored user with the
     * server's data, then requests the push token.
     */
    private fun loginWithEmail() {
        val user = Hawk.get<Any?>("user") as? User2 ?: return
        // The stored user must carry a password, or this throws before any request is made.
        val password = user.password!!

        val mapParamLoginEmail = HashMap<String, Any?>()
        mapParamLoginEmail["email"] = user.email
        mapParamLoginEmail["password"] = password

        JallavoApi.post("login_email.php", mapParamLoginEmail)
            .subscribe(@Suppress("DEPRECATION") object : DisposableObserver<Response<*>>() {
                override fun onNext(response: Response<*>) {
                    if (!response.isSuccessful) {
                        Toast.makeText(MyApp.instance(), R.string.application_error, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val resp = response.body()!! as Resp<*>
                    if (resp.result == 0 && "success" == resp.message) {
                        val map = resp.data as MutableMap<String, Any?>? ?: return
                        val newUser = User2(map)
                        // Puts the locally known password onto the new User2, so the next
                        // tryAutoLogin can send it again.
                        newUser.password = password
                        Hawk.put("user", newUser)
                        requestPushToken()
                    } else if (2 == resp.result) {
                        Hawk.put("autoLogin", false)
                        Hawk.delete("user")
                        Hawk.delete("location")
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) { e.printStackTrace() }
            })
    }

    private fun loginWithSns() {
        val user = Hawk.get<Any?>("user") as? User2 ?: return
        val mapParamLoginSns = HashMap<String, Any?>()
        mapParamLoginSns["snsType"] = user.snsType
        // An SNS user without an snsId throws here, before the request is made.
        mapParamLoginSns["snsId"] = user.snsId!!
        mapParamLoginSns["email"] = user.email

        JallavoApi.post("login_sns.php", mapParamLoginSns)
            .subscribe(@Suppress("DEPRECATION") object : DisposableObserver<Response<*>>() {
                override fun onNext(response: Response<*>) {
                    if (!response.isSuccessful) {
                        Toast.makeText(MyApp.instance(), R.string.application_error, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val resp = response.body()!! as Resp<*>
                    if (resp.result == 0 && "success" == resp.message) {
                        // autoLogin is set to true only on success. The email path leaves the flag
                        // unchanged.
                        Hawk.put("autoLogin", true)
                        val map = resp.data as MutableMap<String, Any?>? ?: return
                        // The request's snsType, snsId and email overwrite any same-named keys in
                        // the server data before the user is stored.
                        map.putAll(mapParamLoginSns)
                        Hawk.put("user", User2(map))
                        requestPushToken()
                    } else if (2 == resp.result) {
                        Hawk.put("autoLogin", false)
                        Hawk.delete("user")
                        Hawk.delete("location")
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) { e.printStackTrace() }
            })
    }

    private fun requestPushToken() {
        // The token arrives asynchronously, and only the two login paths above reach this call,
        // after a successful login.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onPushTokenReceived(task) }
    }

    private fun onPushTokenReceived(task: Task<String>) {
        // If fetching the token fails, it is logged and not retried, so no token update is sent.
        if (!task.isSuccessful) {
            Log.w("Jallavo", "Fetching FCM registration token failed", task.exception)
            return
        }
        val token: String = task.result
        val mapParamUpdatePushtoken = HashMap<String, Any?>()
        mapParamUpdatePushtoken["pushToken"] = token
        mapParamUpdatePushtoken["platform"] = "android"

        // The server's reply and any error are ignored, so a failed token update has no effect on
        // the stored state.
        JallavoApi.post("update_pushtoken.php", mapParamUpdatePushtoken)
            .subscribe(@Suppress("DEPRECATION") object : DisposableObserver<Response<*>>() {
                override fun onNext(response: Response<*>) {
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Shows a two-button consent dialog with a link to the location terms page. It stores the
     * choice under "locationUseAgree" and passes it to the listener in a map under the same key.
     */
    fun showLocationConsent(activity: FragmentActivity, listener: ItemClickListener) {
        val inflater = activity.layoutInflater
        val binding = SummaryBinding.inflate(inflater, null, false)
        binding.btnTermOfLocationUse.underline()
        binding.btnTermOfLocationUse.setOnClickListener { v ->
            openTermsOfUse(activity, v)
        }

        // Declared before it is built so the button listener inside the builder chain can dismiss
        // this same dialog.
        lateinit var dialog: DialogBuilder
        dialog = DialogBuilder(activity)
            .setCustomView(binding.root)
            .setMode(DialogBuilder.ButtonMode.DOUBLE)
            .setPositiveButton("종료")
            .setNegativeButton("동의")
            .setListener(object : DialogBuilder.ButtonListener() {
                override fun onClick(isPositive: Boolean) {
                    val params = HashMap<String, Any?>()
                    // The positive button is labelled 종료 (exit) and the negative one 동의 (agree).
                    // Tapping 동의 therefore gives isPositive false, and true is stored as the
                    // agreement.
                    params["locationUseAgree"] = !isPositive
                    Hawk.put("locationUseAgree", !isPositive)
                    listener.onItemClick(params)
                    dialog.dismiss()
                }
            })
            .show(false, false)
    }

    /**
     * If autoLogin is false or missing, the stored user is deleted and no request is made.
     * Otherwise it chooses the login request from the stored user's snsType.
     */
    fun tryAutoLogin() {
        val autoLogin = Hawk.get("autoLogin", false)
        if (!autoLogin) {
            Hawk.delete("user")
            return
        }
        if (Hawk.contains("user")) {
            try {
                val currentLoginUser = Hawk.get<Any?>("user") as? User2 ?: return
                val snsType = currentLoginUser.snsType
                // An snsType other than "email", "kakaotalk" or "apple" sends no request and keeps
                // the stored user.
                when (snsType) {
                    "email" -> loginWithEmail()
                    "kakaotalk", "apple" -> loginWithSns()
                    else -> {}
                }
            } catch (e: ClassCastException) {
                // Any ClassCastException raised inside the block clears both autoLogin and user,
                // so the next launch shows login selection.
                Hawk.delete("autoLogin")
                Hawk.delete("user")
            }
        }
    }

    /**
     * Returns quietly when location is missing or empty. Apart from that, it needs a stored user
     * and a String under "isDownService", since both are used without checks.
     */
    fun fetchProductList() {
        val location = Hawk.get<Any?>("location") as? MutableMap<String, Any?>
        val currentUser = Hawk.get<User2>("user")

        if (location.isNullOrEmpty()) {
            return
        }
        // When "sido" is missing, the first two space-separated words of "lnmAdres" become sido
        // and gugun. For example, "A B C" gives sido "A" and gugun "B". An address with fewer than
        // two words throws.
        if (!location.containsKey("sido")) {
            val lnmAdres = location["lnmAdres"] as String
            val parts = lnmAdres.split(" ")
            location["sido"] = parts[0]
            location["gugun"] = parts[1]
            Hawk.put("location", location)
        }

        val mapParamGetListProduct = HashMap<String, Any?>()
        mapParamGetListProduct["userIdx"] = currentUser.idx
        mapParamGetListProduct["sido"] = location["sido"] as String
        mapParamGetListProduct["gugun"] = location["gugun"] as String
        mapParamGetListProduct["isDownService"] = location["isDownService"] as String
        // A missing "isVellaRia" is sent as "N".
        mapParamGetListProduct["isVellaRia"] = location["isVellaRia"] as? String ?: "N"

        JallavoApi.post("get_list_product.php", mapParamGetListProduct)
            .subscribe(@Suppress("DEPRECATION") object : DisposableObserver<Response<*>>() {
                override fun onNext(response: Response<*>) {
                    if (!response.isSuccessful) {
                        Toast.makeText(MyApp.instance(), R.string.application_error, Toast.LENGTH_SHORT).show()
                        return
                    }
                    val resp = response.body()!! as Resp<*>
                    if (resp.result == 0 && "success" == resp.message) {
                        val result = resp.data as Map<String, Any?>? ?: return
                        val productList = result["product"] as? ArrayList<Any?>
                        val downServiceProductList = result["downServiceProduct"] as? ArrayList<Any?>
                        val vellaRiaProductList = result["vellaRiaProduct"] as? ArrayList<Any?>
                        // Each list that is present replaces the repository's copy with a deep
                        // copy. A list missing from the response leaves the repository's earlier
                        // data in place.
                        productList?.let { product -> CategoryRepository.setProducts(product.deepCopy()) }
                        downServiceProductList?.let { product -> CategoryRepository.setDownServiceProducts(product.deepCopy()) }
                        vellaRiaProductList?.let { product -> CategoryRepository.setVellaRiaProducts(product.deepCopy()) }
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) { e.printStackTrace() }
            })
    }

    /**
     * No stored user, a null user, or autoLogin false all lead to LoginSelectActivity. A user
     * without a stored location goes to LocationActivity. Otherwise the background fetches start
     * and MainActivity opens. The calling activity is always finished.
     */
    fun navigateOnLaunch(activity: FragmentActivity) {
        val intent: Intent =
            if (!Hawk.contains("user")) {
                Intent(activity, LoginSelectActivity::class.java)
            }
            else {
                val currentLoginUser = try {
                    Hawk.get<Any?>("user") as? User2
                } catch (e: ClassCastException) {
                    Hawk.delete("autoLogin")
                    Hawk.delete("user")
                    val loginIntent = Intent(activity, LoginSelectActivity::class.java)
                    activity.startActivity(loginIntent)
                    activity.finish()
                    return
                }
                if (currentLoginUser == null || !Hawk.get("autoLogin", false)) {
                    Intent(activity, LoginSelectActivity::class.java)
                } else {
                    val location = Hawk.get<Any?>("location") as? MutableMap<*, *>
                    if (location.isNullOrEmpty()) {
                        Intent(activity, LocationActivity::class.java)
                    } else {
                        // Both requests are started before MainActivity, and navigation does not
                        // depend on their results.
                        fetchProductList()
                        loadOldDongList()
                        Intent(activity, MainActivity::class.java)
                    }
                }
            }

        activity.startActivity(intent)
        activity.finish()
    }
}
