/*
 * Holds a user's profile as read-only nested classes: the user, an avatar, a partner, and a venue
 * with its category. Every property is nullable and defaults to null, so a profile can be built
 * from any subset of fields. A missing section is simply null. @Keep stops code shrinking from
 * removing or renaming these classes and their fields.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.editprofile.viewmodel.model

import androidx.annotation.Keep

@Keep
class UserProfile(
    val id: Long? = null,
    val username: String? = null,
    val fullName: String? = null,
    val isUserMarried: Boolean? = null,
    val avatar: Avatar? = null,
    val role: String? = null,
    val aboutMe: String? = null,
    val weddingDate: Long? = null,
    val celebrationStartTime: String? = null,
    val celebrationEndTime: String? = null,
    val guestCount: Int? = null,
    val aboutMyWedding: String? = null,
    val phoneNumber: String? = null,
    val estimatedCost: String? = null,
    val countryId: Int? = null,
    val regionId: Int? = null,
    val regionName: String? = null,
    val cityId: Int? = null,
    val cityName: String? = null,
    val partner: Partner? = null,
    val venue: Venue? = null
) {
    /**
     * Avatar is shared by the user and the partner. Its colorHex, initial and image are each
     * optional.
     */
    @Keep
    class Avatar(val colorHex: String? = null, val initial: String? = null, val image: String? = null)

    @Keep
    class Partner(
        val name: String? = null,
        val email: String? = null,

        val avatar: Avatar? = null,
    )

    /**
     * Unlike the other classes, Venue's name, id and listed are var, so they can be changed on an
     * existing instance.
     */
    @Keep
    class Venue(
        var name: String? = null,
        var id: Int? = null,
        var listed: Boolean? = null,
        val category: Category? = null
    ) {
        @Keep
        class Category(
            val id: Int? = null,
            val icon: String? = null,
            val description: String? = null,
            val url: String? = null,
            val toolsUrl: String? = null
        )
    }
}
