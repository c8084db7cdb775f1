/*
 * Resolves one redirect hop: a HEAD request's Location header, made absolute through WebUtils,
 * becomes the result, and any thrown failure yields null.
 */
package net.wellavik.launcher.utils

import com.bravatec.android.lib.http_client.client.HttpClient
import java.net.URL

class UrlManagerImpl(
  private val httpClient: HttpClient,
  private val webUtils: WebUtils,
) : SuspendUrlResolver {

  override suspend fun resolveRedirect(url: URL): URL? {
    return try {
        val response = httpClient.head(url.toString())
        // Codes below 400 include plain successes, whose missing Location becomes null through
        // takeIf.
        if (response.responseCode < 400) {
          webUtils.toAbsoluteUrl(response.headers["Location"])
            .takeIf { !it.isNullOrEmpty() }
            ?.let(::URL)
        } else {
          null
        }
      } catch (e: Throwable) {
        null
      }
  }
}
