/*
 * Checks the email and password, hashes the password and posts both through JallavoApi.post to the
 * email login endpoint, then reports the outcome through a ResultCallback. On a successful reply
 * it builds a User2 from the reply data and saves it in Hawk under "user". It then starts an FCM
 * token upload and tells the caller whether a "location" entry already exists in Hawk. The
 * password sent and the one stored on the user come from the same sha256 helper, so they hold the
 * same value.
 */
package app.login2

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import io.reactivex.observers.DisposableObserver
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi
import app.model.User2
import retrofit2.Response
import app.listener.ResultCallback
import java.security.MessageDigest

open class LoginRepository {

    /**
     * Stores the flag in Hawk under "autoLogin", the same key the SNS login path sets to true.
     */
    fun setAutoLogin(isChecked:Boolean) {
        Hawk.put("autoLogin", isChecked)
    }

    /**
     * Null or blank fields are rejected before any network call, email first, so a form with both
     * fields empty reports only the email message.
     */
    fun login(email:String?, password:String?, listener: ResultCallback) {
        if (email == null || email.isBlank()) {
            listener.onError("아이디를 입력해 주세요.")
            return
        }

        if (password == null || password.isBlank()) {
            listener.onError("비밀번호를 입력해 주세요.")
            return
        }

        val param = mutableMapOf<String, Any>()
        param["email"] = email
        // Only the hex SHA-256 digest of the password goes into the request, not the typed text.
        param["password"] = sha256(password)

        JallavoApi.post("login_email.php", param)
            .subscribe(object : DisposableObserver<Response<*>>() {
                override fun onNext(response: Response<*>) {
                    // A non-2xx HTTP status is reported with the shared connectServerError string,
                    // not with any message from the server.
                    if (!response.isSuccessful) {
                        listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                        return
                    }

                    response.body()!!.run {
                        val resp = (this as Resp<*>)
                        // Success needs both result code 0 and the literal message "success"; any
                        // other pair sends the server message to onError.
                        if (resp.result == 0 && "success" == resp.message) {
                            resp.data?.run {
                                val data = this as MutableMap<String, Any>?
                                val user = User2(data!!)
                                user.password = sha256(password)

                                Hawk.put("user", user)

                                //FCM 토큰 등록
                                registerPushToken()

                                //위치정보 유무
                                val map = HashMap<String, Any>()
                                // hasLocation is true whenever any value is stored under
                                // "location", which lets the caller pick the next screen.
                                map["hasLocation"] = Hawk.contains("location")

                                listener.onSuccess(map)
                            }
                        } else {
                            listener.onError(resp.message.toString())

                            Log.d("TEST", resp.message.toString())
                            Log.d("TEST", resp.message.toString())
                            Log.d("TEST", resp.data.toString())
                        }
                    }
                }

                // Errors raised by the request stream itself are reported with the same generic
                // string as HTTP failures.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    listener.onError(MyApp.instance().resources.getString(R.string.connectServerError))
                }

                override fun onComplete() {}
            })
    }

    /**
     * Each of the 32 digest bytes becomes two lowercase hex digits, so the result is always 64
     * characters; a byte of -1 prints as "ff" because %x formats a Byte as unsigned.
     */
    private fun sha256(base: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(base.toByteArray())
        val hexString = StringBuilder()

        for (i in hash.indices) {
            val hex = String.format("%02x", hash[i])
            hexString.append(hex)
        }

        return hexString.toString()
    }

    /**
     * The token arrives asynchronously, so the upload in onPushTokenReceived runs after login has
     * already reported success.
     */
    private fun registerPushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String?> -> onPushTokenReceived(task) }
    }

    private fun onPushTokenReceived(task: Task<*>) {
        // A failed token fetch ends here with no upload.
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

}
