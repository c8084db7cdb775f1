package net.wellavik.planner.multi.guestlist.presentation.commons.model

/**
 * Guests picked for a move and the groups they can move to, the unassigned group first.
 */
class GuestListMoveModel(
    val selectedGuests: List<Guest>,
    groupList: List<GuestListGroup>,
    unassignedGroupName: String
) {
    val groups: List<GuestListGroup> =
        listOf(GuestGroup(GuestListGroup.NO_GROUP, unassignedGroupName, false, false)) + groupList
}
