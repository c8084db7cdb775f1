package net.wellavik.core.core_domain_user.domain.entities.userprofile

/**
 * Profile fields to change; null fields are left out of the JSON and keep their value.
 */
class UpdateUserFieldsInput(
    val username: String? = null,
    val fullName: String? = null,
    val partnerName: String? = null,
    val partnerRole: String? = null,
    val role: String? = null,
    val aboutMe: String? = null,
    val weddingDate: Long? = null,
    val eventStartTime: String? = null,
    val eventEndTime: String? = null,
    val countryId: Int? = null,
    val regionId: Int? = null,
    val cityId: Int? = null,
    val guestCount: String? = null,
    val aboutMyWedding: String? = null,
    val phoneNumber: String? = null,
    val estimatedCost: String? = null,
    val venueId: Int? = null,
)
