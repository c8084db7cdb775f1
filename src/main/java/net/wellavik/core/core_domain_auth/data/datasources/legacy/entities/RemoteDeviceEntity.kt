/*
 * Gson model of the device record returned by the legacy auth endpoints, with each JSON key mapped
 * through SerializedName. Dates stay as raw strings, and active is an Int rather than a Boolean.
 */
package net.wellavik.core.core_domain_auth.data.datasources.legacy.entities

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and any key
 * missing from the JSON leaves its field at 0 or null.
 */
class RemoteDeviceEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("idApp") val idApp: Int = 0,
    @SerializedName("idItem") val idItem: Int = 0,
    @SerializedName("idCustomUser") val idCustomUser: String? = null,
    @SerializedName("deviceToken") val deviceToken: String? = null,
    @SerializedName("launchCount") val launchCount: Int = 0,
    @SerializedName("active") val active: Int = 0,
    @SerializedName("version") val version: String? = null,
    @SerializedName("numMessagesSent") val numMessagesSent: Int = 0,
    @SerializedName("dateAdded") val dateAdded: String? = null,
    @SerializedName("dateUpdate") val dateUpdate: String? = null,
    @SerializedName("dateLastLaunched") val dateLastLaunched: String? = null,
    @SerializedName("dateLastMessageSent") val dateLastMessageSent: String? = null,
    @SerializedName("dateDeactivated") val dateDeactivated: String? = null
)
