/*
 * Table option with id, name, size and a type string, numbers defaulting to -1.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto

import androidx.annotation.Keep

@Keep
data class FormTable(
    val id: Int = -1,
    val name: String = "",
    val size: Int = -1,
    val type: String = ""
)
