package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
interface GuestListGroup {

    companion object {
        /**
         * Sentinel id of -1 for a group that has no real id.
         */
        val NO_ID = -1

        /**
         * Group id of a guest that belongs to no group.
         */
        val NO_GROUP = NO_ID

        /**
         * Id of the group that gathers the guests without a group. No group from the server has
         * a negative id, so it never matches one.
         */
        fun defaultGroupId(): Int = NO_ID - 1

        /**
         * Id for a group that is built here rather than loaded: the one of the default group.
         */
        fun newId(): Int = defaultGroupId()
    }

    val id: Int
    val name: String

    fun canEdit(): Boolean
}
