/*
 * Hands out a LegacyAuthService; HttpLegacyAuthServiceFactory implements it on top of an
 * HttpClient.
 */
package net.wellavik.core.core_domain_auth.data.datasources.legacy

interface LegacyAuthServiceFactory {

    fun getService(): LegacyAuthService
}
