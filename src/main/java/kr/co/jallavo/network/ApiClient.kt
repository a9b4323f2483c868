package kr.co.jallavo.network

import C4.B_2
import C4.y_2
import F4.a_2
import R1.g_2
import com.google.gson.GsonBuilder
import kr.co.jallavo.MyApp
import kr.co.jallavo.R
import app.model.ConnectivityInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.CookieManager
import java.util.concurrent.TimeUnit

class ApiClient {

    /**
     * Built on first access, once per ApiClient instance, not once per process.
     */
    private val mainRetrofitLazy = lazy {
        // Retrofit rejects a base URL that does not end in "/", so the string resource must end
        // with one.
        Retrofit.Builder()
            .baseUrl(MyApp.instance().getString(R.string.API_BASE_URL))
            .client(buildPrimaryClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(g_2.a())
            .build()
    }

    // Naver Open API gateway, on a client without cookies or custom timeouts
    private val naverRetrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl("https://naveropenapi.apigw.ntruss.com/")
            .client(buildSecondaryClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(g_2.a())
            .build()
    }

    private val retrofit: Retrofit get() = mainRetrofitLazy.value

    private val naverRetrofit: Retrofit get() = naverRetrofitLazy.value

    /**
     * Each read calls create, which returns a new service proxy.
     */
    val service: JallavoApiService get() = retrofit.create(JallavoApiService::class.java)

    val naverService: JallavoApiService get() = naverRetrofit.create(JallavoApiService::class.java)

    companion object {
        // Built once and reused by every ApiClient, so the CookieManager made in
        // buildPrimaryClient serves all main-client requests.
        private var primaryClient: B_2? = null
        private var secondaryClient: B_2? = null

        fun newApiClient(): ApiClient = ApiClient()

        private fun buildPrimaryClient(): B_2 {
            if (primaryClient == null) {
                val logging = a_2().apply {
                    b(a_2.a_3.NONE)
                }
                primaryClient = B_2.a_2()
                    .d(20L, TimeUnit.SECONDS)
                    .M(20L, TimeUnit.SECONDS)
                    .e(y_2(CookieManager()))
                    .N(true)
                    .a(logging)
                    .a(ConnectivityInterceptor())
                    .b()
            }
            // Non-null here because the branch above assigns it whenever it was null.
            return primaryClient!!
        }

        private fun buildSecondaryClient(): B_2 {
            if (secondaryClient == null) {
                val logging = a_2().apply {
                    b(a_2.a_3.NONE)
                }
                secondaryClient = B_2.a_2()
                    .N(true)
                    .a(logging)
                    .b()
            }
            return secondaryClient!!
        }
    }
}
