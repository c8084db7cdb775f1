/*
 * Describes a venue and its category; every field may be null, so callers must handle absence.
 */
package net.wellavik.domain.homescreen.profile.model

data class ProfileVenueEntity(
    val name: String?,
    val id: String?,
    val listed: Boolean?,
    val categoryId: Int?,
    val categoryIcon: String?,
    val categoryDescription: String?,
    val categoryUrl: String?,
    val categoryUrlTools: String?
)
