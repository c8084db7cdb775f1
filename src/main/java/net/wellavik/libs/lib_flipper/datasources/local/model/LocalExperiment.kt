/*
 * Holds one stored experiment assignment: its variant, bucketing details, timestamps and insertion
 * time.
 */
package net.wellavik.libs.lib_flipper.datasources.local.model

data class LocalExperiment(
    val bucketingId: String?,
    val bucketingIdType: String?,
    val createdAt: String?,
    val experimentId: String,
    val updatedAt: String?,
    val variantId: String?,
    val variantName: String,
    val insertedAt: Long,
)
