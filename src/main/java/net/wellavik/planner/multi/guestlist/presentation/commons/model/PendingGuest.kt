/*
 * Holds a guest awaiting confirmation, with name, last name and email.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
data class PendingGuest(
        val id: Int,
        val name: String,
        val lastName: String,
        val email: String
) {
        /**
         * With an empty lastName the result keeps a trailing space.
         */
        fun getFullName(): String = "$name $lastName"
}
