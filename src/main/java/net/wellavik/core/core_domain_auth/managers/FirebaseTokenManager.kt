/*
 * Contract for checking Play Services availability and for processing a received push token with a
 * legacy auth service.
 */
package net.wellavik.core.core_domain_auth.managers

import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthService

interface FirebaseTokenManager {

  fun isPlayServicesAvailable(): Boolean

  fun handleToken(token: String, authService: LegacyAuthService)
}
