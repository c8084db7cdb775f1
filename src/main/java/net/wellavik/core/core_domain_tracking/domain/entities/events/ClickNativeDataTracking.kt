/*
 * Produces the JavaScript for a native data event that carries click tracking. When trackingClicks
 * has text, the getter writes its own data object with a trackClicks field and skips the parent's
 * deep-link and trackPTrafico step. When trackingClicks is null or empty, it returns the parent's
 * output unchanged.
 */
package net.wellavik.core.core_domain_tracking.domain.entities.events

import com.google.gson.Gson
import org.apache.commons.lang3.StringEscapeUtils
import java.util.Locale

class ClickNativeDataTracking(
    title: String? = null,
    url: String? = null,
    path: String? = null,
    reduced: String? = null,
    customDimensions: Map<String, String>? = null,
    contentGroups: Map<String, String>? = null,
    val trackingClicks: String? = null
) : NativeDataTracking(title, url, path, reduced, customDimensions, contentGroups) {

    override val javascript: String
        get() {
            return if (!trackingClicks.isNullOrEmpty()) {
                String.format(
                    Locale.US,
                    "var data = {\"title\": %s,\"url\": %s,\"path\": %s,\"reduced\": %s,\"customDimensions\": %s,\"contentGroups\": %s,\"trackClicks\": %s,};mobile_appusers_trackAnalyticsNativeData(data);",
                    jsString(title),
                    jsString(url),
                    jsString(path),
                    jsString(reduced),
                    toJson(customDimensions),
                    toJson(contentGroups),
                    "\"" + StringEscapeUtils.escapeEcmaScript(trackingClicks) + "\""
                )
            } else super.javascript
        }

    /**
     * Gson quotes and escapes the text, and null becomes an empty quoted string.
     */
    private fun jsString(value: String?): String = Gson().toJson(value ?: "")
}
