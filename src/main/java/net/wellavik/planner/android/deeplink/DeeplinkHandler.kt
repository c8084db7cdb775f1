/*
 * Lets an implementer consume a deferred deep link stored in preferences: handleDeeplink reads it,
 * deletes it, and passes both the raw text and an https Uri to a callback, or signals that none is
 * pending. openDestination and normalizeToHttps are helpers for implementers.
 */
package net.wellavik.planner.android.deeplink

import android.content.Context
import android.net.Uri
import com.bravatec.android.lib.android.extensions.startActivity
import com.bravatec.android.lib.preferences.providers.PreferencesProvider

interface DeeplinkHandler {

    val preferences: PreferencesProvider

    fun handleDeeplink(
            onValidDeepLink: (param: String, uri: Uri) -> Unit,
            onNoDDLManagementNeeded: () -> Unit
        ) {
        with(preferences) {
            with(getString("google.analytics.deferred.deeplink.prefs", "deeplink")) {
                when (this.isNullOrEmpty()) {
                    true -> {
                        // User without deeplink install app
                        onNoDDLManagementNeeded()
                    }
                    else -> {
                        // The link is removed before the callback runs, so a stored link is
                        // delivered only once.
                        remove("google.analytics.deferred.deeplink.prefs", "deeplink")
                        val deeplink = Uri.parse(this)
                        onValidDeepLink(this, deeplink.normalizeToHttps())
                    }
                }
            }
        }
    }

    fun Context.openDestination(
        destinationActivity: Class<out android.app.Activity>,
        data: Uri,
        beAlone: Boolean
    ) {
        startActivity(destinationActivity, data, clearTop = beAlone)
    }

    fun Uri.normalizeToHttps(): Uri {
        return when (val scheme = scheme) {
            null -> Uri.parse("https://$this")
            HTTPS -> this
            else -> {
                if (scheme.isEmpty()) Uri.parse("https$this")
                else Uri.parse(
                    toString()
                        .replaceFirst(oldValue = scheme, newValue = HTTPS)
                )
            }
        }
    }

    companion object {
        private const val HTTPS = "https"
    }

}
