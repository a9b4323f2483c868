/*
 * Declares the Retrofit endpoints. Five calls go to apis3/{url} on the main base URL and return
 * the Resp envelope. ngc takes its full address from the caller. The action string fills the {url}
 * path segment, and Retrofit percent-encodes it, so "user/info" is sent as user%2Finfo.
 */
package kr.co.jallavo.network

import io.reactivex.Observable
import androidx.annotation.Keep
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.RequestBody

/**
 * JvmSuppressWildcards keeps wildcards out of the Java signatures of the Map<String, Any?>
 * parameters and return types that Retrofit inspects.
 */
@Keep
@JvmSuppressWildcards
interface JallavoApiService {

    @GET("apis3/{url}")
    fun get(@Path("url") action: String): Observable<Response<Resp<Map<String, Any?>>>>

    @POST("apis3/{url}")
    fun post(@Path("url") action: String): Observable<Response<Resp<Map<String, Any?>>>>

    @GET("apis3/{url}")
    fun get(
        @Path("url") action: String,
        @QueryMap map: Map<String, Any?>,
    ): Observable<Response<Resp<Map<String, Any?>>>>

    /**
     * Retrofit requires FormUrlEncoded on any method that uses FieldMap.
     */
    @FormUrlEncoded
    @POST("apis3/{url}")
    fun post(
        @Path("url") action: String,
        @FieldMap map: Map<String, Any?>,
    ): Observable<Response<Resp<Map<String, Any?>>>>

    @POST("apis3/{url}")
    fun multipart(
        @Path("url") action: String,
        @Body body: RequestBody,
    ): Observable<Response<Resp<Map<String, Any?>>>>

    @GET
    fun ngc(
        @Url action: String,
        @QueryMap map: Map<String, Any?>,
        @HeaderMap header: Map<String, Any?>,
    ): Observable<Response<Map<String, Any?>>>
}
