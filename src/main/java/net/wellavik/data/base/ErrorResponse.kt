package net.wellavik.data.base

import com.google.gson.annotations.SerializedName

/**
 * Data class for Error handling
 * @param code: Server error id
 */
data class ErrorResponse(
    @SerializedName(value = "errorId")
    val code: Int?,
    @SerializedName(value = "developerMessage")
    val message: String?
)
