/*
 * Menu option as an id and name, defaulting the id to -1.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto

import androidx.annotation.Keep

@Keep
data class FormMenu(
    val id: Int = -1,
    val name: String = ""
)
