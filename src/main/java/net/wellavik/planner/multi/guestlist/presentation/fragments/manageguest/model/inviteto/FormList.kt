/*
 * Plain id and name pair, with -1 as the default id.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto

import androidx.annotation.Keep

@Keep
data class FormList(
    val id: Int = -1,
    val name: String = ""
)
