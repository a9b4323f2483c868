/*
 * Checks device connectivity before each request passing through the OkHttp chain. When offline it
 * posts a toast and aborts with NoNetworkException. Otherwise it forwards the request, adding a
 * userIdx header when a User2 is stored under the "user" key in Hawk.
 */
package app.model

import okhttp3.Interceptor
import okhttp3.Response

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.orhanobut.hawk.Hawk

import kr.co.jallavo.MyApp
import kr.co.jallavo.R

class ConnectivityInterceptor : Interceptor {
    private fun showNoNetworkToast() : Unit {
        Toast.makeText(MyApp.instance(), NoNetworkException().message, Toast.LENGTH_SHORT).show()
    }


    class NoNetworkException : RuntimeException(MyApp.instance().getString(R.string.check_you_connection))

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = MyApp.instance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            // Interceptors may run off the main thread, so the toast is posted to the main looper
            // rather than shown directly.
            Handler(Looper.getMainLooper()).post {
                showNoNetworkToast()
            }
            throw NoNetworkException()
        }
        val builder = chain.request().newBuilder()

        val savedUser: Any? = Hawk.get("user")
        val user = savedUser as? User2
        user?.let {
            builder.addHeader("userIdx", it.idx)
        }

        return chain.proceed(builder.build())
    }
}
