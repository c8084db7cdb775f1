/*
 * Holds remote guest-layer details; every field is nullable and defaults to null when the value is
 * absent.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer

data class RemoteGuestLayerInfoEntity(
    val cityId: String? = null,
    val cityDesc: String? = null,
    val countryId: String? = null,
    val weddingDate: Long? = null,
    val phone: String? = null,
)
