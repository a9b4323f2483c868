/*
 * Handles the account's push-notification setting and logout against the server through
 * JallavoApi. bindPushStatus reads the stored setting into a Switch, and onPushToggled, reached
 * through bindSwitchListener, posts each later change back. The two paths share the statusFetched
 * flag, so toggles are only sent after the status request has ended. logout clears local login
 * state whatever the server replies, then either shows a dialog that restarts at
 * LoginSelectActivity or, with no activity, only shows a toast.
 */
package app.account

import android.content.Intent
import android.widget.CompoundButton
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import app.listener.ResultCallback
import app.dialog4.DialogBuilder
import app.inquiry2.RequestStore
import app.model.User2
import com.kakao.sdk.user.UserApiClient
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.login.activityLoginSelect.LoginSelectActivity
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import kr.co.jallavo.showCustomToast
import retrofit2.Response

class AccountHelper {
    // Switch changes are ignored until the current push status request has finished
    private var statusFetched = false

    /**
     * Fetches the stored push setting and mirrors it on the switch. HTTP or server failures go to
     * callback.onError.
     */
    fun bindPushStatus(pushSwitch: Switch?, callback: ResultCallback) {
        // The status request sends no parameter map, while the update in onPushToggled sends
        // userIdx explicitly.
        JallavoApi.post("account_push_status.php")
            .subscribe(object : DisposableObserver<Response<*>>() {
                override fun onComplete() {
                    // The flag is set on both terminal paths, so toggles are accepted even after a
                    // failed fetch.
                    statusFetched = true
                }

                override fun onError(throwable: Throwable) {
                    // A transport error is only printed here, and callback.onError is not called,
                    // unlike onPushToggled's onError.
                    statusFetched = true
                    throwable.printStackTrace()
                }

                override fun onNext(response: Response<*>) {
                    // A non-2xx HTTP status is reported with the generic connectServerError
                    // string, not the server's message.
                    if (!response.isSuccessful) {
                        val errorMsg = MyApp.instance().resources.getString(R.string.connectServerError)
                        callback.onError(errorMsg)
                        return
                    }
                    val res = response.body()!! as Resp<*>
                    // A reply counts as success only when result is 0 and message is exactly
                    // "success". If either differs, the else branch reports the message text.
                    if (0 == res.result && "success" == res.message) {
                        val data = res.data as Map<String, Any>?
                        if (data == null) {
                            // A successful reply without data leaves the switch untouched and
                            // calls neither callback method.
                            return
                        }
                        // "Y" checks the switch and any other value unchecks it. Until onComplete
                        // or onError has run once, statusFetched is false, so onPushToggled does not
                        // post this programmatic change back.
                        pushSwitch?.isChecked = "Y" == data["isReceive"] as String
                    } else {
                        callback.onError(res.message.toString())
                    }
                }
            })
    }

    fun logout(activity: FragmentActivity?) {
        // This is fire-and-forget: subscribe() has no observer, so the local logout below neither
        // waits for nor reacts to the server reply.
        JallavoApi.get("logout.php").subscribe()
        val user: User2 = Hawk.get("user")
        // Only users whose snsType is "kakaotalk" also end the Kakao SDK session. A failure there
        // is only printed and does not stop the local logout.
        if ("kakaotalk" == user.snsType) {
            UserApiClient.instance.logout { error: Throwable? ->
                error?.printStackTrace()
            }
        }
        // Both Hawk keys are removed before any UI is shown, so the user is logged out locally
        // even if the dialog is never confirmed.
        Hawk.delete("user")
        Hawk.delete("autoLogin")
        if (activity != null) {
            // lateinit lets the listener refer to the dialog being built. It is assigned before
            // any click can reach onNeutralClick.
            lateinit var dialog: DialogBuilder
            dialog = DialogBuilder(activity)
                .setMessage("로그아웃되었습니다.\n로그인 페이지로 이동합니다.")
                .setMode(DialogBuilder.ButtonMode.SINGLE)
                .setNeutralButton("확인")
                .setListener(object : DialogBuilder.ButtonListener() {
                    override fun onNeutralClick() {
                        dialog.dismiss()
                        RequestStore.clear()
                        val intent = Intent(activity, LoginSelectActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from
                        // the login screen cannot return to logged-in screens.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }).show(false, false)
        } else {
            // Without an activity there is no dialog and no navigation, only the toast on the
            // application context.
            val message = "로그아웃되었습니다.\n로그인 페이지로 이동합니다."
            showCustomToast(MyApp.instance(), message)
        }
    }

    fun bindSwitchListener(pushSwitch: Switch, callback: ResultCallback) {
        // The listener fires for user taps, performClick and programmatic isChecked changes alike,
        // so onPushToggled must filter them itself.
        pushSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onPushToggled(callback, compoundButton, isChecked)
        }
    }

    /**
     * Posts userIdx and the new isReceive boolean for each toggle made while statusFetched is true.
     */
    private fun onPushToggled(callback: ResultCallback, compoundButton: CompoundButton, isReceive: Boolean) {
        if (!statusFetched) {
            // An early toggle is dropped without reverting the switch, so the UI can show a state
            // that was never sent.
            return
        }
        val user: User2 = Hawk.get("user")
        val map: MutableMap<String, Any> = HashMap()
        map["userIdx"] = user.idx
        // The update sends a Boolean, while the status reply is read as the string "Y".
        map["isReceive"] = isReceive
        val req = JallavoApi.post("account_push_update.php", map)
        req.subscribe(object : DisposableObserver<Response<*>>() {
            // Success is silent: callback.onSuccess is never called from this observer.
            override fun onComplete() {}
            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                // Transport errors here reach the caller as connectServerError.
                callback.onError(MyApp.instance().resources.getString(R.string.connectServerError))
            }

            override fun onNext(response: Response<*>) {
                if (!response.isSuccessful) {
                    val errorMsg = MyApp.instance().resources.getString(R.string.connectServerError)
                    callback.onError(errorMsg)
                    return
                }
                val res = response.body()!! as Resp<*>
                if (0 != res.result || "success" != res.message) {
                    callback.onError(res.message.toString())
                }
            }
        })
    }
}
