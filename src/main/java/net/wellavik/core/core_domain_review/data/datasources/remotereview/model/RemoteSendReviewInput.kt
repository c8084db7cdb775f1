/*
 * Holds the review payload in the form the remote source receives it. Gson writes each field under
 * its snake_case name, and when reading it also accepts the camelCase alternate names used by
 * SendReviewInput. toFieldMap exposes the same seven wire keys as plain strings.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview.model

import com.google.gson.annotations.SerializedName

data class RemoteSendReviewInput(
    val review: String = "1",
    val comments: String = "",
    @SerializedName(value = "id_user", alternate = ["userId"])
    val id_user: String = "",
    @SerializedName(value = "version", alternate = ["appVersion"])
    val version: String = "",
    val system: String = "",
    val model: String = "",
    @SerializedName(value = "device_token", alternate = ["deviceToken"])
    val device_token: String = ""
) {

    /**
     * Uses the same snake_case keys as the serialized names. All seven fields are non-null, so all
     * seven entries are always present, holding their defaults when not set.
     */
    fun toFieldMap(): Map<String, String> {
        return mapOf(
            "review" to review,
            "comments" to comments,
            "id_user" to id_user,
            "version" to version,
            "system" to system,
            "model" to model,
            "device_token" to device_token
        )
    }
}
