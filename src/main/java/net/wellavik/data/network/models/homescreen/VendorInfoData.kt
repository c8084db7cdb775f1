/*
 * Holds nullable category fields, and unlike VendorDataItem, categoryId here is an Int rather than
 * a String.
 */
package net.wellavik.data.network.models.homescreen

data class VendorInfoData(
    val categoryId: Int?,

    val categoryIcon: String?,

    val categoryDescription: String?,

    val categoryUrl: String?,

    val categoryUrlTools: String?
)
