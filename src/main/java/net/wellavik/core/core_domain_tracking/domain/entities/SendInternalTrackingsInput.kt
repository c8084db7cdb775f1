/*
 * Holds the domain payload for sending one internal tracking event. It nests an event record,
 * extra context and form-style fields.
 */
package net.wellavik.core.core_domain_tracking.domain.entities

class SendInternalTrackingsInput(
    val singleTrack: SingleTrack
) {
    /**
     * Every parameter has a default, so SingleTrack() builds a record in which each string is
     * empty and each nested object is also empty.
     */
    class SingleTrack(
        val categoryId: String = "",
        val actionId: String = "",
        val name: String = "",
        val extraData: ExtraData = ExtraData(),
        val fields: Fields = Fields()
    )

    /**
     * Uses plain strings with empty defaults, so an unset value is sent as "" rather than null.
     */
    class ExtraData(
        val insertZone: String = "",
        val pageGuid: String = "",
        val url: String = "",
        val referrer: String = "",
        val reduced: String = "",
        val error: String = ""
    )

    class Fields(
        val itPageGuid2: String = "",
        val countryType: String = "",
        val newsletter: Int? = null,
        val offers: Int? = null,
        val hiddenUserDataUrls: String = "",
        val section: String = "",
        val sToken: String = "",
        val fullName: String = "",
        val email: String = "",
        val password: String = "",
        val province: String = "",
        val townId: String = "",
        val townText: String = "",
        val countryId: String = "",
        val weddingDate: String = "",
        val phone: String = "",
        val role: String = "",
        val legalTerms: String = "",
        val error: String = ""
    )
}
