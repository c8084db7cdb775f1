/*
 * Holds optional profile values for a save request. Every field defaults to null, so a caller can
 * set only some of them. The wedding date is a Long, and country, region, city and venue are Int
 * ids.
 */
package net.wellavik.core.core_domain_user.usecases.saveuserprofile

class SaveUserProfileFieldsInput(
    var username: String? = null,
    var fullName: String? = null,
    var partnerName: String? = null,
    var partnerRole: String? = null,
    var role: String? = null,
    var aboutMe: String? = null,
    var weddingDate: Long? = null,
    var eventStartTime: String? = null,
    var eventEndTime: String? = null,
    var countryId: Int? = null,
    var regionId: Int? = null,
    var cityId: Int? = null,
    var guestCount: String? = null,
    var aboutMyWedding: String? = null,
    var phoneNumber: String? = null,
    var estimatedCost: String? = null,
    var venueId: Int? = null
)
