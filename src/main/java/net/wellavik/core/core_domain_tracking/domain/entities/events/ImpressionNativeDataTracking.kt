/*
 * Produces the JavaScript for a native data event that lists impression identifiers. With a
 * non-empty trackImpressions list, the getter builds the data object itself and adds a
 * trackImpressions array. It repeats the parent's choice between a resolved deep link and the
 * trackPTrafico call. With a null or empty list, it returns the parent's output unchanged.
 */
package net.wellavik.core.core_domain_tracking.domain.entities.events

import com.google.gson.Gson
import org.apache.commons.lang3.StringEscapeUtils

class ImpressionNativeDataTracking(
    title: String? = null,
    url: String? = null,
    path: String? = null,
    reduced: String? = null,
    customDimensions: Map<String, String>? = null,
    contentGroups: Map<String, String>? = null,
    val trackImpressions: List<String>? = null
) : NativeDataTracking(title, url, path, reduced, customDimensions, contentGroups) {

    override val javascript: String
        get() {
            return if ((trackImpressions.isNullOrEmpty().not())) {
                // A pending deep link for this path replaces the traffic tracking call
                val deepLinkUrl = deepLinkTracker.url
                // With a null path the test becomes contains(""), which is true for any pending
                // url.
                val extendedJavascript = if (deepLinkUrl.isNullOrEmpty().not() && deepLinkUrl!!.contains(path ?: "")) {
                    val deepLinkJavascript = deepLinkTracker.resolveDeepLink(reduced ?: "")
                    // Reading javascript can call reset on the shared tracker, so two reads need
                    // not give the same text.
                    deepLinkTracker.reset()
                    deepLinkJavascript
                } else "trackPTrafico(${jsString(reduced)});"
                "var data = {\"title\": ${jsString(title)}," +
                        "\"url\": ${jsString(url)}," +
                        "\"path\": ${jsString(path)}," +
                        "\"reduced\": ${jsString(reduced)}," +
                        "\"customDimensions\": ${toJson(customDimensions)}," +
                        "\"contentGroups\": ${toJson(contentGroups)}," +
                        "\"trackImpressions\": [${toJson(trackImpressions)}]}" +
                        ";$extendedJavascript" +
                        "mobile_appusers_trackAnalyticsNativeData(data);"
            } else super.javascript
        }

    /**
     * Each entry is escaped and quoted, and the caller adds the brackets, so the entries a and b
     * end up as ["a","b"].
     */
    private fun toJson(list: List<String>?): String =
        list.takeUnless { it.isNullOrEmpty() }
            ?.joinToString(",") { trackImpression -> "\"" + StringEscapeUtils.escapeEcmaScript(trackImpression) + "\"" }
            ?: ""

    private fun jsString(value: String?): String = Gson().toJson(value ?: "")
}
