/*
 * Holds a guest suggestion whose fields all default to empty strings and an id of -1.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep

/**
 * Lets encapsulate the guestsuggestion
 */
@Keep
data class FormInfoGuestSuggestion(
    val id: Int = -1,
    val name: String = "",
    val lastName: String = "",
    val email: String = ""
) {
    override fun toString(): String {
        // Joins name and lastName with a space only when lastName is non-empty, so a suggestion
        // with lastName "" prints just its name, with no trailing space.
        return "$name $lastName".takeIf { lastName.isNotEmpty() } ?: name
    }
}
