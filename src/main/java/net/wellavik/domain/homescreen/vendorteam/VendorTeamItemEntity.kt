/*
 * One vendor entry in the vendor team card; the mapper replaces every missing string with an empty
 * string and missing favorites with 0.
 */
package net.wellavik.domain.homescreen.vendorteam

data class VendorTeamItemEntity(
    val title: String,
    val imageUrl: String,
    val vendorUrl: String,
    val editLink: String,
    val removeLink: String,
    val categoryId: String,
    val categoryIcon: String,
    val categoryThumb: String,
    val categoryDescription: String,
    val categoryUrl: String,
    val categoryUrlTools: String,
    val canAdd: Boolean,
    val numFavorites: Int
)
