/*
 * Fetches the remote more menu through a lazily built HTTP service, guarding the call with
 * connectivity checks and unwrapping the response envelope. getMoreMenu checks connectivity, sends
 * the flag converted with toInt, and checks connectivity again once the envelope returns. It then
 * hands back the envelope's result, or throws Unexpected carrying the envelope's error code and
 * message.
 */
package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.http_client.client.HttpClient
import net.wellavik.core.core_domain_user.data.entities.moremenu.RemoteMoreMenuEntity
import net.wellavik.core.core_domain_user.data.services.MoreMenuApi

class RemoteMoreMenuDataSourceImpl(
    private val httpClient: HttpClient,
    private val baseUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteMoreMenuDataSource, Converter {
    /**
     * Built on first access, which comes only after the first connectivity check in getMoreMenu
     * passes, so a call made while offline never creates the service.
     */
    private val moreMenuService: MoreMenuApi by lazy {
        httpClient.create(MoreMenuApi::class.java, baseUrl)
    }

    override suspend fun getMoreMenu(nativeHomeScreen: Boolean): RemoteMoreMenuEntity {
        // The connectivity check runs before the fetch.
        requireInternet(Unit)
        // This second check runs after the fetch returns, so a connection lost during the request
        // still ends in NoInternet and the envelope is discarded.
        return requireInternet(
            moreMenuService.fetchMoreMenu(
                nativeHomeScreen.toInt
            )
        ).let {
            // A missing result becomes Unexpected; if the error object is also absent, the cause
            // message reads "null: null".
            it.result ?: throw Unexpected(
                cause = Throwable("${it.error?.code.toString()}: ${it.error?.message}")
            )
        }
    }

    // Hands back the value only while a connection is available
    private fun <T> requireInternet(value: T): T = when (isInternetAvailable()) {
        true -> value
        false -> throw NoInternet()
    }
}
