/*
 * Contract for producing an instance of a given service type tied to a base URL.
 */
package net.wellavik.libs.lib_flipper.datasources.network.client

internal interface ServiceFactory {
    fun <T> create(serviceClass: Class<T>, baseUrl: String): T
}
