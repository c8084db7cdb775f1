package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup

/**
 * An RSVP state used as a group, so that guests can be listed by attendance. Its id is the
 * enum position that a guest's statusId holds.
 */
data class GuestStatus(val status: Guest.Status) : GuestListGroup {
    override val id: Int get() = status.ordinal
    override val name: String get() = status.name

    override fun canEdit(): Boolean = false
}
