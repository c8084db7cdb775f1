/*
 * Holds a user profile as a tree of nested classes whose every property is nullable and defaults
 * to null, so a profile can be built with only the fields at hand and each reader must handle
 * absence.
 */
package net.wellavik.core.core_domain_user.domain.entities.userprofile

class UserProfileResponse(
    val user: User = User()
) {
    class User(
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
        class Avatar(
            val colorHex: String? = null,
            val initial: String? = null,
            val image: String? = null
        )

        class Partner(
            val name: String? = null,
            val email: String? = null,
            val avatar: Avatar? = null
        )

        /**
         * name, id and listed are var and can change after construction, unlike category and every
         * other property in this tree.
         */
        class Venue(
            var name: String? = null,
            var id: Int? = null,
            var listed: Boolean? = null,
            val category: Category? = null
        ) {
            class Category(
                val id: Int? = null,
                val icon: String? = null,
                val description: String? = null,
                val url: String? = null,
                val toolsUrl: String? = null
            )
        }
    }
}
