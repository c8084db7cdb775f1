/*
 * Holds an optional id and title for a vendor category, both null by default.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.vendor

data class RemoteVendorCategoryEntity(
    val id: Int? = null,
    val title: String? = null
)
