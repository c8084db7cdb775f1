/*
 * Pairs a required ProfileFormData with a married flag and nullable wedding date, times and
 * background photo.
 */
package net.wellavik.data.network.models.homescreen

data class ProfileResponse(
    val isMarried: Boolean,
    val weddingDate: Long?,
    val weddingStartTime: String?,
    val weddingEndTime: String?,
    val backgroundPhoto: String?,
    val formData: ProfileFormData
)
