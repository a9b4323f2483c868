/*
 * Runs Kakao login, then sends the account id and optional email to the SNS login endpoint.
 * loginWithKakao gets an OAuth token, fetches the user profile and hands a parameter map to
 * postSnsLogin. A successful reply turns on auto-login, stores a User2 in Hawk and starts an FCM
 * token upload. It then opens the location screen or the main screen itself and finishes the
 * activity. A reply with result 14 goes back through onSuccess so the caller can start sign-up,
 * and errors reach the caller as strings through onError.
 */
package app.sns

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.auth.LoginClient
import com.kakao.sdk.auth.model.AuthType
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.activityLocation.Location.LocationActivity
import kr.co.jallavo.activityMain.MainActivity
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import app.model.User2
import retrofit2.Response
import app.listener.ResultCallback

class SnsLoginHelper {

    /**
     * The same param map is both the request body and, on result 14, the data passed to onSuccess
     * together with next = "join".
     */
    private fun postSnsLogin(activity: FragmentActivity, param:Map<String, Any>, listener: ResultCallback){
        JallavoApi.post("login_sns.php", param)
            .subscribe(object :DisposableObserver<Response<*>>(){
                override fun onNext(response: Response<*>) {
                    if (!response.isSuccessful) {
                        listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                        return
                    }

                    response.body()!!.run {
                        val resp = (this as Resp<*>)
                        if (resp.result == 0 && "success" == resp.message) {

                            // An SNS login always turns auto-login on, whatever the user chose on
                            // the email form.
                            Hawk.put("autoLogin",true)

                            resp.data?.run {
                                // putAll lays the request values over the server data, so snsType,
                                // snsId and email replace any server values under those keys
                                // before User2 is built.
                                val data = this as MutableMap<String, Any>?
                                data?.putAll(param)

                                val user = User2(data!!)
                                Hawk.put("user", user)

                                //FCM 토큰 등록
                                registerPushToken()
                            }

                            // Navigation happens here rather than through the listener: with no
                            // stored "location" the user goes to LocationActivity first, and
                            // finish() takes the login screen off the back stack.
                            val intent = if (!Hawk.contains("location")) Intent(activity, LocationActivity::class.java) else Intent(activity, MainActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()

                        } else if (resp.result == 14) {
                            val map = HashMap<String, Any>()
                            map["next"] = "join"
                            map.putAll(param)
                            listener.onSuccess(map)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                }

                override fun onComplete() {
                }
            })
    }

    private fun registerPushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String?> -> onPushTokenReceived(task) }
    }

    private fun onPushTokenReceived(task: Task<*>) {
        if (!task.isSuccessful) return
        val token = task.result as String
        val param = mutableMapOf<String, Any>()
        param["pushToken"] = token
        param["platform"] = "android"

        JallavoApi.post("update_pushtoken.php", param)
            .subscribe(object : DisposableObserver<Response<*>>(){
                override fun onNext(resp: Response<*>) {
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }

            })
    }

    fun loginWithKakao(activity: FragmentActivity, listener: ResultCallback) {
        // Both login routes below share this callback: an error ends the flow, and a token leads
        // to a profile request whose own error parameter shadows the outer one.
        val callback:(OAuthToken?, Throwable?)->Unit = { token, error ->
            if(error!=null) {
                listener.onError(error.message!!)
                error.printStackTrace()
            }
            else if(token !=null) {
                UserApiClient.instance.me { user, error ->
                    if (user !=null) {
                        val map = HashMap<String, Any>()
                        map["snsType"] = "kakaotalk"
                        map["snsId"] = user.id
                        // Email is added only when the account returns one, so the map holds
                        // either two or three keys.
                        user.kakaoAccount?.email?.let {
                            map["email"] = it
                        }
                        postSnsLogin(activity, map, listener)
                    } else if (error != null) {
                        listener.onError(error.message.toString())
                    }
                }
            }
        }

        try {
            // When KakaoTalk login is unavailable, the account login runs with
            // AuthType.REAUTHENTICATE, which makes the user sign in again.
            if (!LoginClient.instance.isKakaoTalkLoginAvailable(activity)) {
                LoginClient.instance.loginWithKakaoAccount(activity,AuthType.REAUTHENTICATE, callback = callback)
            }else {
                LoginClient.instance.loginWithKakaoTalk(activity, callback = callback)
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

}
