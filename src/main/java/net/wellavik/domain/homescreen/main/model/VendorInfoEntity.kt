/*
 * Describes a vendor's category by id, icon, description and two URLs, all nullable.
 */
package net.wellavik.domain.homescreen.main.model

data class VendorInfoEntity(
    val categoryId: Int?,
    val categoryIcon: String?,
    val categoryDescription: String?,
    val categoryUrl: String?,
    val categoryUrlTools: String?,
)
