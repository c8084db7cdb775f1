/*
 * Carries one realtime event's user id, channel, event name and data; the map constructor turns
 * any missing or non-String entry into an empty string.
 */
package net.wellavik.libraries.lib_realtime.client

import androidx.annotation.Keep

@Keep
class RealtimeEvent(
    val userId: String,
    val channelName: String,
    val eventName: String,
    val data: String,
) {
    constructor(event: Map<String, Any>) : this(
        userId = event["user_id"] as? String ?: "",
        channelName = event["channel"] as? String ?: "",
        eventName = event["event"] as? String ?: "",
        data = event["data"] as? String ?: ""
    )
}
