/*
 * Raw input where every field is nullable and the wedding date stays a String.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

data class GuestLayerInfoInput(
    val cityId: String?,
    val countryId: String?,
    val weddingDate: String?,
    val phone: String?
)
