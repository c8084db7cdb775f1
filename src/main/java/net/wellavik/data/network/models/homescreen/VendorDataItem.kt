/*
 * Describes one vendor entry in which canAdd is the only non-null field, while every other field,
 * including the numFavorites count, may be null.
 */
package net.wellavik.data.network.models.homescreen

data class VendorDataItem(

    val name: String?,

    val image: String?,

    val canAdd: Boolean,

    val editUrl: String?,

    val removeUrl: String?,

    val categoryId: String?,

    val categoryIcon: String?,

    val categoryThumb: String?,

    val categoryDescription: String?,

    val categoryUrl: String?,

    val categoryUrlTools: String?,

    val numFavorites: Int?
)
