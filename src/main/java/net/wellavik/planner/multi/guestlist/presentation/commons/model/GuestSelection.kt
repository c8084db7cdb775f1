package net.wellavik.planner.multi.guestlist.presentation.commons.model

class GuestSelection(
    val selectedGuestList: List<Guest>,
    groupList: List<GuestGroup>,
    unassignedGroupName: String
) {

    var groups: List<GuestGroup> = groupList
        private set

    init {
        // Unassigned guests carry groupId -1. The selection must not be empty, since first() below
        // throws on an empty set.
        val distinctGroups = selectedGuestList.map { it.groupId }.toSet()

        // Offer the unassigned group unless every selected guest is already unassigned
        if (!(distinctGroups.size == 1 && distinctGroups.firstOrNull() == -1)) {
            groups = groups.toMutableList().apply {
                add(
                    GuestGroup(
                        0,
                        unassignedGroupName,
                        false,
                        false
                    )
                )
            }.toList()
        }

        // When all selected guests share one group, that group is not offered as a target
        groups = if (distinctGroups.size > 1) {
            groups
        } else {
            // E.g. every guest is in group 3: the unassigned entry (id 0) is added and group 3 is
            // dropped.
            groups.filter { it.id != distinctGroups.first() }
        }
    }
}
