/*
 * Guest-layer details where only phone is optional, and weddingDate is a String rather than the
 * entity's Long.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer

class RemoteGuestLayerInfoInput(
    val cityId: String,
    val countryId: String,
    val weddingDate: String,
    val phone: String? = null,
)
