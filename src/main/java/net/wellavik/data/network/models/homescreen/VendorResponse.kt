/*
 * Vendor card as a CardData subtype; both vendor counts are nullable strings, not numbers, so they
 * need converting before any arithmetic.
 */
package net.wellavik.data.network.models.homescreen

data class VendorResponse(
	val totalVendors: String?,
	val title: String?,
	val button: LinkData?,
    val hiredVendors: String?,
    val items: List<VendorDataItem>?,
    val contest: ContestVendorsData?
) : CardData()
