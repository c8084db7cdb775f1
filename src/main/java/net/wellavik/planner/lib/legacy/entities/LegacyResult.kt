/*
 * Gson-mapped envelope holding an optional result of type T, an optional LegacyError, or both.
 */
package net.wellavik.planner.lib.legacy.entities

import com.google.gson.annotations.SerializedName

class LegacyResult<T>(
    @SerializedName("result")
    val result: T? = null,
    @SerializedName("error")
    val error: LegacyError? = null
)
