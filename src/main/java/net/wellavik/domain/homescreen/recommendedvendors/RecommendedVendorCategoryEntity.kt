/*
 * Holds one recommended vendor category with its title, ids, icon and links.
 */
package net.wellavik.domain.homescreen.recommendedvendors

data class RecommendedVendorCategoryEntity(
    val title: String,
    val thumbId: String,
    val categoryId: String,
    val categoryIcon: String,
    val categoryURL: String,
    val categoryURLTools: String
)
