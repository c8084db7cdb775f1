/*
 * Vendor name, id, listed flag and category id, icon, description and URLs; every field is
 * nullable.
 */
package net.wellavik.data.network.models.homescreen

data class ProfileVenueData(
    val name: String?,
    val id: String?,
    val listed: Boolean?,
    val categoryId: Int?,
    val categoryIcon: String?,
    val categoryDescription: String?,
    val categoryUrl: String?,
    val categoryUrlTools: String?
)
