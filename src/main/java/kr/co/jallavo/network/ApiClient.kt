/*
 * Builds the Retrofit services for two hosts, the app API base URL and the Naver API base URL.
 * Each ApiClient holds its own lazily built Retrofit pair. The OkHttpClients behind them live in
 * the companion and are created once, then shared by every ApiClient. The primary client adds
 * 20-second connect and read timeouts, a cookie jar and ConnectivityInterceptor. The Naver client
 * only retries and has a logging interceptor.
 */
package kr.co.jallavo.network

import com.google.gson.GsonBuilder
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import app.model.ConnectivityInterceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.CookieManager
import java.util.concurrent.TimeUnit

class ApiClient {

    /**
     * lazy defers building Retrofit until service is first read on this instance.
     */
    private val mainRetrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(MyApp.instance().getString(R.string.API_BASE_URL))
            .client(buildPrimaryClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    // Naver Open API gateway, on a client without cookies or custom timeouts
    private val naverRetrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(MyApp.instance().getString(R.string.NAVER_API_BASE_URL))
            .client(buildSecondaryClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private val retrofit: Retrofit get() = mainRetrofitLazy.value

    private val naverRetrofit: Retrofit get() = naverRetrofitLazy.value

    /**
     * Every read of this getter calls create again and returns a new service proxy over the same
     * Retrofit.
     */
    val service: JallavoApiService get() = retrofit.create(JallavoApiService::class.java)

    val naverService: JallavoApiService get() = naverRetrofit.create(JallavoApiService::class.java)

    companion object {
        // Companion fields, so one client per kind exists for the process regardless of how many
        // ApiClient instances are made.
        private var primaryClient: OkHttpClient? = null
        private var secondaryClient: OkHttpClient? = null

        fun newApiClient(): ApiClient = ApiClient()

        private fun buildPrimaryClient(): OkHttpClient {
            if (primaryClient == null) {
                val logging = HttpLoggingInterceptor().apply {
                    // Level NONE makes the logging interceptor print nothing.
                    level = HttpLoggingInterceptor.Level.NONE
                }
                primaryClient = OkHttpClient.Builder()
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .cookieJar(JavaNetCookieJar(CookieManager()))
                    .retryOnConnectionFailure(true)
                    .addInterceptor(logging)
                    .addInterceptor(ConnectivityInterceptor())
                    .build()
            }
            // This is non-null here because the branch above assigns it whenever it was null.
            return primaryClient!!
        }

        private fun buildSecondaryClient(): OkHttpClient {
            if (secondaryClient == null) {
                val logging = HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
                secondaryClient = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .addInterceptor(logging)
                    .build()
            }
            return secondaryClient!!
        }
    }
}
