/*
 * Creates OkHttp clients on demand and uses them for Retrofit services and for direct GET and HEAD
 * calls. Each client is built fresh by getOkHttpClient with 60-second timeouts, the optional
 * cookie jar, and the same two interceptor instances, so any header and listener state held by
 * those interceptors is shared by all clients. isDebugMode is read only when a client is built, so
 * changing it affects services and calls created afterwards, not Retrofit services created
 * earlier.
 */
package com.bravatec.android.lib.http_client.client

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.bravatec.android.lib.http_client.interceptors.CustomHeadersInterceptor
import com.bravatec.android.lib.http_client.interceptors.ResponseListenerInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class HttpClientImpl(
    private val cookieJar: CookieJar? = null,
    private var customHeadersInterceptor: CustomHeadersInterceptor,
    private var responseListenerInterceptor: ResponseListenerInterceptor
) : HttpClient {

    override var isDebugMode = false

    /**
     * Delegates to the header interceptor; nothing is stored in this class.
     */
    override var dynamicHeaders: List<() -> HttpHeader?>
        get() = customHeadersInterceptor.dynamicHeaders
        set(value) {
            customHeadersInterceptor.dynamicHeaders = value
        }

    /**
     * The list belongs to the listener interceptor, which every built client shares.
     */
    override val httpClientListeners: MutableList<HttpClientListener>
        get() = responseListenerInterceptor.httpClientListeners

    /**
     * Each call builds a new Retrofit with Gson conversion and RxJava 2 call adapters over a newly
     * built OkHttp client.
     */
    private fun client(baseUrl: String): Retrofit {
        val retrofit = Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getOkHttpClient())
            .build()
        return retrofit
    }

    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs headers and full bodies of both requests and responses.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        cookieJar?.let {
            builder.cookieJar(cookieJar)
        }
        // Application interceptors run in the order added, so the header one comes first, then the
        // listener one, then logging when enabled.
        builder.addInterceptor(customHeadersInterceptor)
        builder.addInterceptor(responseListenerInterceptor)
        if (isDebugMode) {
            builder.addInterceptor(getLoggingInterceptor())
        }
        return builder.build()
    }

    override fun <T> create(service: Class<T>, baseUrl: String): T = client(baseUrl).create(service)

    @Throws(IOException::class)
    override suspend fun get(url: String): Response {
        val call = getOkHttpClient()
            .newBuilder()
            .build()
            .newCall(Request.Builder().url(url).build())
        return FirebasePerfOkHttpClient.execute(call)
    }

    /**
     * Redirects are turned off so a 3xx answer is summarised itself, with isRedirect true, instead
     * of being followed.
     */
    override suspend fun head(url: String): HttpCallSummary = suspendCoroutine { cont ->
        val okHttpClient = getOkHttpClient()
            .newBuilder()
            .followRedirects(false)
            .build()

        val request = Request.Builder().url(url).head().build()
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback {
            // Failures such as no connection or a timeout resume the coroutine with the exception,
            // so head() throws it.
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once summarised; the mapper has already copied the body
                // with peekBody.
                val summary = response.use { it.toHttpCallSummary }
                cont.resume(summary)
            }
        })
    }

    override fun setHeader(header: HttpHeader) {
        // Keyed by field name, so setting the same field again replaces the earlier header.
        customHeadersInterceptor.headers[header.httpField] = header
    }
}
