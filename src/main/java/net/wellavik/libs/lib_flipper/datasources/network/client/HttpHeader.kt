/*
 * Pairs one HTTP header field name with the value sent under it.
 */
package net.wellavik.libs.lib_flipper.datasources.network.client

internal data class HttpHeader(val httpField: String, val value: String)
