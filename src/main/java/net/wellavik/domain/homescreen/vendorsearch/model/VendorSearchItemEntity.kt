/*
 * One vendor search row; listedVendor defaults to true when not given.
 */
package net.wellavik.domain.homescreen.vendorsearch.model

data class VendorSearchItemEntity(
    val id: String?,
    val name: String?,
    val town: String?,
    val listedVendor: Boolean? = true
)
