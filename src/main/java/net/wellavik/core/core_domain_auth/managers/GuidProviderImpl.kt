/*
 * Returns a GUID, first trying a GUID cookie read for the web base URL and then one kept in
 * preferences under randomKey. When neither exists, it generates a random UUID, saves it to
 * preferences and writes it as a GUID cookie on the configured domain. Later calls then return
 * that same value.
 */
package net.wellavik.core.core_domain_auth.managers

import com.bravatec.android.lib.preferences.providers.PreferencesProvider

import java.util.UUID

import net.wellavik.launcher.environment.providers.EnvironmentUrls

class GuidProviderImpl(
  private val preferencesProvider: PreferencesProvider,
  private val endpointsConfig: EnvironmentUrls,
  private val onGetCookie: (url: String, cookieName: String) -> String?,
  private val onCookieToDomain: (domain: String, cookieName: String, value: String) -> Unit,
  private val randomKey: String
) : GuidProvider {

  override fun getGuid(): String {
    val cookie = getCookie(endpointsConfig.webBaseUrl)
    // Because of isNullOrEmpty, an empty cookie value counts as absent and falls through to
    // preferences.
    return if (cookie.isNullOrEmpty()) getOrCreateGuid() else cookie
  }

  private fun generateRandomGuid(): String {
    return UUID.randomUUID().toString()
  }

  private fun getCookie(url: String): String? {
    return onGetCookie(url, "GUID")
  }

  private fun getOrCreateGuid(): String {
    // The check uses the key's presence, not its value, so a stored key always takes this branch.
    return if (preferencesProvider.contains(key = randomKey)) {
      loadStoredGuid()
    } else {
      val random = generateRandomGuid()
      preferencesProvider.putString(key = randomKey, value = random)
      storeGuidInCookie(random)
      random
    }
  }

  private fun loadStoredGuid(): String {
    // orEmpty turns a stored null into an empty string instead of generating a new GUID.
    return preferencesProvider.getString(key = randomKey).orEmpty()
  }

  private fun storeGuidInCookie(random: String) {
    onCookieToDomain(
      endpointsConfig.domain,
      "GUID",
      random
    )
  }
}
