/*
 * Holds a vendor's optional category id, icon, description and two category URLs.
 */
package net.wellavik.launcher.presentation.homescreen.model.vendorLayer

data class VendorInfo(
    val categoryId: Int?,
    val categoryIcon: String?,
    val categoryDescription: String?,
    val categoryUrl: String?,
    val categoryUrlTools: String?
)
