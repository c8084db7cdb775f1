/*
 * Response model for one experiment assignment, returned by the experiment fetch call. Gson writes
 * each field under its camelCase name and also accepts the snake_case alternate when reading.
 */
package net.wellavik.libs.lib_flipper.datasources.network.model

import com.google.gson.annotations.SerializedName

/**
 * Only experimentId and variantName are declared non-null; every other field may be absent and
 * arrive as null.
 */
data class RemoteExperiment(
    @SerializedName("bucketingId",alternate = ["bucketing_id"]) val bucketingId: String?,
    @SerializedName("bucketingIdType",alternate = ["bucketing_id_type"]) val bucketingIdType: String?,
    @SerializedName("createdAt",alternate = ["created_at"]) val createdAt: String?,
    @SerializedName("experimentId",alternate = ["experiment_id"]) val experimentId: String,
    @SerializedName("updatedAt",alternate = ["updated_at"]) val updatedAt: String?,
    @SerializedName("variantId",alternate = ["variant_id"]) val variantId: String?,
    @SerializedName("variantName",alternate = ["variant_name"]) val variantName: String,
)
