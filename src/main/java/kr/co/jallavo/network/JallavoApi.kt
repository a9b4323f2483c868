package kr.co.jallavo.network

import C4.E_2
import androidx.annotation.Keep
import retrofit2.Response
import y2.i_2

/**
 * Each call makes a new ApiClient, which builds its own Retrofit. The HTTP clients underneath are
 * shared through ApiClient's companion.
 */
@Keep
object JallavoApi : JallavoApiService {
    /**
     * Every method ends in the same s/j/w chain with the same arguments. A new endpoint should
     * keep it identical.
     */
    override fun get(url: String): i_2<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .get(url)
            .s(Q2.a_2.b())
            .j(A2.a_2.a())
            .w(Q2.a_2.b())

    override fun post(url: String): i_2<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .post(url)
            .s(Q2.a_2.b())
            .j(A2.a_2.a())
            .w(Q2.a_2.b())

    override fun get(url: String, request: Map<String, Any?>): i_2<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .get(url, request)
            .s(Q2.a_2.b())
            .j(A2.a_2.a())
            .w(Q2.a_2.b())

    override fun post(url: String, request: Map<String, Any?>): i_2<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .post(url, request)
            .s(Q2.a_2.b())
            .j(A2.a_2.a())
            .w(Q2.a_2.b())

    override fun multipart(url: String, body: E_2): i_2<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .multipart(url, body)
            .s(Q2.a_2.b())
            .j(A2.a_2.a())
            .w(Q2.a_2.b())

    /**
     * Goes through naverService, not service. The body is parsed as a plain map with no Resp
     * envelope.
     */
    override fun ngc(
        url: String,
        request: Map<String, Any?>,
        header: Map<String, Any?>,
    ): i_2<Response<Map<String, Any?>>> =
        ApiClient.newApiClient().naverService
            .ngc(url, request, header)
            .s(Q2.a_2.b())
            .j(A2.a_2.a())
            .w(Q2.a_2.b())
}
