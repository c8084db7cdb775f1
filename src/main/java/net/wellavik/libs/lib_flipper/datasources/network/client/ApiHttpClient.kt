/*
 * Creates Retrofit services on a fresh OkHttp client for each create call, with Gson for bodies.
 * The header list is read when each request is sent, so headers added after create still apply.
 * The QA flag is read once in create, so it must be set before.
 */
package net.wellavik.libs.lib_flipper.datasources.network.client

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the experimentation API: every request carries the added headers; the QA
 * environment also logs the traffic.
 */
internal class ApiHttpClient : ServiceFactory {

    private val headers = mutableListOf<HttpHeader>()
    private var isQaEnvironment = false

    fun setQaEnvironment(isQa: Boolean) {
        isQaEnvironment = isQa
    }

    fun addHeader(header: HttpHeader) {
        headers.add(header)
    }

    override fun <T> create(serviceClass: Class<T>, baseUrl: String): T {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Request.Builder.header replaces a value of the same name, so for duplicate fields
            // the last one added wins.
            headers.forEach { request.header(it.httpField, it.value) }
            chain.proceed(request.build())
        }
        if (isQaEnvironment) {
            // Added after the header interceptor, so the log shows the added headers.
            client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client.build())
            .build()
            .create(serviceClass)
    }
}
