/*
 * Gson-mapped error payload with a numeric code defaulting to 0 and an optional message.
 */
package net.wellavik.planner.lib.legacy.entities

import com.google.gson.annotations.SerializedName

class LegacyError(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String? = null
)
