/*
 * Request body holding one analytics id; Gson writes it as analytics_id and also reads
 * analyticsId.
 */
package net.wellavik.libs.lib_flipper.datasources.network.model

import com.google.gson.annotations.SerializedName

internal class AnalyticsIdentifier(
    @SerializedName(value = "analytics_id", alternate = ["analyticsId"])
    private val analyticsId: String,
)
