/*
 * Builds the JavaScript that sends page data to mobile_appusers_trackAnalyticsNativeData. The
 * impression and click variants fall back to this output. The getter serializes the fields into a
 * data object, then places either the deep-link tracker's resolved code or a trackPTrafico call
 * ahead of the send call.
 */
package net.wellavik.core.core_domain_tracking.domain.entities.events

import com.google.gson.Gson
import net.wellavik.core.core_domain_tracking.deeplink.DeepLinkTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class NativeDataTracking(
    val title: String? = null,
    val url: String? = null,
    val path: String? = null,
    val reduced: String? = null,
    val customDimensions: Map<String, String>? = null,
    val contentGroups: Map<String, String>? = null
) : TrackingEvent, KoinComponent {

    /**
     * Koin resolves the tracker on first access, not at construction.
     */
    val deepLinkTracker: DeepLinkTracker by inject()

    override val javascript: String
        get() {
            val customDimensionsJson = toJson(customDimensions)
            val contentGroupsJson = toJson(contentGroups)
            // A pending deep link for this path replaces the traffic tracking call
            val deepLinkUrl = deepLinkTracker.url
            val extendedJavascript = if (deepLinkUrl.isNullOrEmpty().not() && deepLinkUrl!!.contains(path ?: "")) {
                val deepLinkJavascript = deepLinkTracker.resolveDeepLink(reduced ?: "")
                deepLinkTracker.reset()
                deepLinkJavascript
            } else "trackPTrafico(${jsString(reduced)});"
            return "var data = {\"title\": ${jsString(title)},\"url\": ${jsString(url)},\"path\": ${jsString(path)},\"reduced\": ${jsString(reduced)},\"customDimensions\": $customDimensionsJson,\"contentGroups\": $contentGroupsJson};${extendedJavascript}mobile_appusers_trackAnalyticsNativeData(data);"
        }

    fun toJson(map: Map<String, String>?): String {
        // Backslashes are removed before Gson serializes the map, so a key a\b becomes ab. If
        // stripping makes two keys equal, associate keeps the later entry.
        return if (map != null) Gson().toJson(map.entries.associate { (key, value) -> key?.replace("\\", "") to value?.replace("\\", "") }) else ""
    }

    private fun jsString(value: String?): String = Gson().toJson(value ?: "")
}
