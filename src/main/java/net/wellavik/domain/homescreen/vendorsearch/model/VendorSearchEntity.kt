/*
 * Vendor search result: a nullable item list plus a nullable add-vendor link url.
 */
package net.wellavik.domain.homescreen.vendorsearch.model

data class VendorSearchEntity(
    val items: List<VendorSearchItemEntity>?,
    val addVendorLink: String?
)
