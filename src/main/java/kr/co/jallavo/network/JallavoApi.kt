/*
 * Implements the API service as a singleton. Each call makes a new ApiClient and forwards to the
 * matching Retrofit method, on the Naver service for ngc and the main service for every other
 * call. It then moves the work onto RxJava schedulers. Subscribing starts the HTTP call on the io
 * scheduler, results arrive on the Android main thread, and disposal also runs on io.
 */
package kr.co.jallavo.network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import androidx.annotation.Keep
import retrofit2.Response

@Keep
object JallavoApi : JallavoApiService {
    /**
     * Every method ends in the same subscribeOn/observeOn/unsubscribeOn chain with the same arguments. A new endpoint should
     * keep it identical.
     */
    override fun get(url: String): Observable<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .get(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

    /**
     * POST with no body or fields, only the path.
     */
    override fun post(url: String): Observable<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .post(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

    /**
     * request entries become URL query parameters.
     */
    override fun get(url: String, request: Map<String, Any?>): Observable<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .get(url, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

    /**
     * request entries are sent as a form-encoded body.
     */
    override fun post(url: String, request: Map<String, Any?>): Observable<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .post(url, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

    /**
     * body is sent unchanged, so the caller builds any multipart content and its content type.
     */
    override fun multipart(url: String, body: RequestBody): Observable<Response<Resp<Map<String, Any?>>>> =
        ApiClient.newApiClient().service
            .multipart(url, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())

    /**
     * ngc returns the raw response map rather than the Resp envelope the other endpoints use.
     */
    override fun ngc(
        url: String,
        request: Map<String, Any?>,
        header: Map<String, Any?>,
    ): Observable<Response<Map<String, Any?>>> =
        ApiClient.newApiClient().naverService
            .ngc(url, request, header)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
}
