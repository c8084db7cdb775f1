/*
 * Immutable value needing only countryId; city, wedding date and phone default to null.
 */
package net.wellavik.core.domain.guest.domain.entities.guestlayer

data class GuestLayerInfoEntity(
    val cityId: String? = null,
    val cityDesc: String? = null,
    val countryId: String,
    val weddingDate: Long? = null,
    val phone: String? = null
)
