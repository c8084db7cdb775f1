package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep

@Keep
interface GuestListGroup {

    companion object {
        /**
         * Sentinel id of -1 for a group that has no real id.
         */
        val NO_ID = -1
    }

    val id: Int
    val name: String

    fun canEdit(): Boolean
}
