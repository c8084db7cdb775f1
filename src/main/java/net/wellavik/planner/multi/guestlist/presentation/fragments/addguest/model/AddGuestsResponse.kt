/*
 * Result of the add-guests load, holding guests and groups that both default to empty. `@Keep`
 * stops code shrinking from removing or renaming it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup

@Keep
data class AddGuestsResponse(
    val guests: List<Guest> = emptyList(),
    val groups: List<GuestGroup> = emptyList()
)
