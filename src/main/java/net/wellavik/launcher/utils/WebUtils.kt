/*
 * Contract for making relative paths absolute, resolving redirect targets, routing a link either
 * to a caller callback or to an external view, and pushing connectivity state to events and web
 * views.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import net.wellavik.launcher.presentation.core.WebFragment
import java.net.MalformedURLException
import java.net.URL

interface WebUtils {
  fun toAbsoluteUrl(url: String?): String?

  @Throws(MalformedURLException::class) fun toUrl(url: String?): URL

  suspend fun resolveUrl(context: Context, url: String?): String?

  fun postConnectionState(isConnected: Boolean, isMetered: Boolean)

  /**
   * The outcome is delivered only through the two callbacks, never returned.
   */
  fun checkUrlHeadResponse(
    activity: Activity,
    urlString: String,
    onHandleHeadUrl: (String?) -> Unit,
    startActionView: (Uri) -> Unit
  )

  fun updateConnectionType(items: List<WebFragment>)
}
