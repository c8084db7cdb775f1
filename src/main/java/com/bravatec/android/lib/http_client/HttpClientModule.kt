/*
 * Builds the Koin module that gives one shared HttpClientImpl its cookie jar and two interceptors,
 * and exposes it as HttpClient.
 */
package com.bravatec.android.lib.http_client

import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.client.HttpClientImpl
import com.bravatec.android.lib.http_client.interceptors.CustomHeadersInterceptor
import com.bravatec.android.lib.http_client.interceptors.ResponseListenerInterceptor
import okhttp3.CookieJar
import org.koin.dsl.bind
import org.koin.dsl.module

fun httpClientModule(cookieJar: CookieJar? = null) = module {
    // Because the client is a single, it resolves each factory-made interceptor once and keeps
    // those instances for its whole life.
    single { HttpClientImpl(cookieJar, get(), get()) } bind HttpClient::class
    factory { CustomHeadersInterceptor() }
    factory { ResponseListenerInterceptor() }
}
