/*
 * Implements the web helpers with an HTTP client, environment URLs, a shared event store and
 * network information. toAbsoluteUrl prefixes relative paths with webBaseUrl and feeds both
 * resolveUrl and checkUrlHeadResponse, which then match the path against the exclusion pattern.
 * Excluded links skip the HEAD request: resolveUrl returns an empty string, while
 * checkUrlHeadResponse opens the link with mobileHost replaced by webHost. For other links the
 * HEAD response decides between passing a Location to the callback and opening the link.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.http_client.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import timber.log.Timber
import java.net.URL
import java.util.regex.Pattern

class WebUtilsImpl(
  private var httpClient: HttpClient,
  private val endpointsConfig: EnvironmentUrls,
  private val sharedEvents: EventsStore,
  private val commonWebUtils: CommonWebUtils,
  private val networkManager: NetworkManager,
) : WebUtils {
  override fun toAbsoluteUrl(url: String?): String? {
    if (url.isNullOrEmpty()) return url
    // Plain concatenation with no separator added: "help" becomes webBaseUrl followed directly by
    // "help", and any text containing "://" is returned unchanged.
    return if (url.contains("://")) url else (endpointsConfig.webBaseUrl + url)
  }

  override fun toUrl(url: String?): URL {
    return URL(url)
  }

  /**
   * Resolves the redirect target of [url] with a HEAD request.
   *
   * @param url A relative or absolute URL.
   * @return The absolute `Location` of the response, or an empty string when [url] is null,
   * excluded or the request fails.
   */
  override suspend fun resolveUrl(context: Context, url: String?): String? {
    if (url == null) {
      return ""
    }

    // runCatching is inline, so the returns inside leave resolveUrl directly; an exception from
    // toUrl, the pattern match or the HEAD request goes to onFailure.
    runCatching {
        val absoluteUrl = toAbsoluteUrl(url)
        if (isExcludedUrl(context, url = toUrl(absoluteUrl))) {
          return ""
        } else {
          // The status code is not checked; a missing Location yields null, because toAbsoluteUrl
          // passes null through.
          return httpClient.head(absoluteUrl ?: "").let {
            toAbsoluteUrl(it.headers["Location"])
          }
        }
      }
      .onFailure {
        Timber.tag("LogUsersAndroid").d("Exception resolving URL")
        return ""
      }
    return ""
  }

  override fun postConnectionState(isConnected: Boolean, isMetered: Boolean) {
    sharedEvents.getRetryState().postValue(ConsumableEvent(Pair(isConnected, isMetered)))
  }

  override fun checkUrlHeadResponse(
    activity: Activity,
    urlString: String,
    onHandleHeadUrl: (String?) -> Unit,
    startActionView: (Uri) -> Unit,
  ) {
    val headUrl = toAbsoluteUrl(urlString)

    // toUrl and the exclusion match run on the calling thread outside runCatching, so text without
    // a protocol throws MalformedURLException to the caller.
    if (!isExcludedUrl(activity, toUrl(headUrl))) {
      // Only the HEAD request runs on IO; each callback is switched back to Main.
      CoroutineScope(Dispatchers.IO).launch {
        runCatching {
            val response = httpClient.head(headUrl ?: "")
            // An unsuccessful response triggers a callback only when it is a redirect; other
            // failures open the URL with the web host.
            if (!response.isSuccessful) {
              // Redirects hand the absolute Location to onHandleHeadUrl, or headUrl when Location
              // is missing or empty.
              if (response.isRedirect) {
                withContext(Dispatchers.Main) {
                  invokeWithFallback(onHandleHeadUrl, response.headers["Location"], headUrl)
                }
              } else {
                withContext(Dispatchers.Main) {
                  toAbsoluteUrl(urlString)?.let { safeUrl ->
                    startActionView.invoke(
                      Uri.parse(safeUrl.replace(endpointsConfig.mobileHost, endpointsConfig.webHost))
                    )
                  }
                }
              }
            } else {
              withContext(Dispatchers.Main) {
                // Under 400, such as 200 without Location, onHandleHeadUrl receives headUrl; from
                // 400 up the link opens in a view.
                if (response.responseCode < 400) {
                  invokeWithFallback(onHandleHeadUrl, response.headers["Location"], headUrl)
                } else {
                  toAbsoluteUrl(urlString)?.let { safeUrl ->
                    startActionView.invoke(
                      Uri.parse(safeUrl.replace(endpointsConfig.mobileHost, endpointsConfig.webHost))
                    )
                  }
                }
              }
            }
          }
          .onFailure {
            // Any thrown exception, including from a callback, ends in opening headUrl with the
            // web host.
            withContext(Dispatchers.Main) {
              headUrl?.let { safeUrl ->
                startActionView.invoke(
                  Uri.parse(safeUrl.replace(endpointsConfig.mobileHost, endpointsConfig.webHost))
                )
              }
            }
          }
      }
    } else {
      headUrl?.let { safeUrl ->
        startActionView.invoke(
          Uri.parse(safeUrl.replace(endpointsConfig.mobileHost, endpointsConfig.webHost, false))
        )
      }
    }
  }

  /**
   * Fragments whose webView is null are skipped; the connection type is read once per fragment.
   */
  override fun updateConnectionType(items: List<WebFragment>) {
    for (item in items) {
      item.webView?.let { onResponse ->
        commonWebUtils.applyUserAgent(onResponse, networkManager.getConnectionType())
      }
    }
  }

  fun isExcludedUrl(context: Context, url: URL): Boolean {
    // matches() requires the whole path to match, and query and host are ignored; the pattern is
    // compiled on every call.
    return Pattern.compile(context.getString(R.string.pattern_exclusion)).matcher(url.path).matches()
  }

  /** Applies [onHandle] with the absolute form of [url] when it is non-empty, otherwise with [fallback]. */
  private fun invokeWithFallback(onHandle: (String?) -> Unit, url: String?, fallback: String?) {
    // A Location of "next" yields webBaseUrl followed by "next"; null or empty falls back.
    val resolved = toAbsoluteUrl(url).takeIf { !it.isNullOrEmpty() } ?: fallback
    onHandle.invoke(resolved)
  }
}
