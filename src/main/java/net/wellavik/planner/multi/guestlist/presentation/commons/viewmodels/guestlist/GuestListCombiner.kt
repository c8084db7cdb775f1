package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.guestlist

import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestChildItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup
import kotlin.reflect.KProperty1

interface GuestListCombiner {

    /**
     * Method used to modify guests for given position.
     */
    fun updateGuests(guests: List<Guest>, position: Int)

    /**
     * Indicates if guest list is modifiable.
     */
    fun isEditable(): Boolean

    /**
     * Indicates if group list is modifiable.
     */
    fun isGroupEditable(): Boolean

    /**
     * Method used to associate [guests] to given [groups]. [guestGroupId] is getter for groupId.
     * Guests whose group is not in [groups] are added to a dummy group at the end.
     * [onGroupIdSelected] and [onGroupNameChanged] are passed to the new items added to the groups.
     * [newGroupId] if not null, no new item is added to the groups.
     */
    fun combineGroupsAndGuests(
        groups: List<GuestListGroup>,
        guests: List<Guest>,
        guestGroupId: KProperty1<Guest, Int>,
        allowNewGroup: Boolean = false,
        onGroupIdSelected: ((Int?) -> Unit)?,
        onGroupNameChanged: ((Int?, String) -> Unit)? = null,
        newGroupId: Int? = null
    ): List<GuestGroupHeaderItem> {
        val groupList = mutableListOf<GuestGroupHeaderItem>()
        val groupIds = groups.map { it.id }

        // Main guests followed by their related guests, which inherit the main guest's id as parent
        val allGuests = guests.flatMap { guest ->
            val main = mutableListOf(guest)
            // apply mutates each related guest in place, so an explicit parentId is kept and only
            // missing ones take the main guest's id.
            main.addAll(guest.relatedGuestList.map { child ->
                child.apply { parentId = parentId ?: guest.id }
            })
            main
        }

        // partition keeps the flattened order, so each related guest still follows its main guest
        // within both lists.
        val (validGroupGuests, ungroupedGuests) = allGuests.partition { guest ->
            groupIds.contains(guestGroupId.get(guest))
        }

        val validGroupGuestsItems = validGroupGuests.mapIndexed { index, guest ->
            GuestItem(guest, index)
        }
        val ungroupedGuestsItems = ungroupedGuests.mapIndexed { index, guest ->
            GuestItem(guest, index)
        }.also { it.updateParentFlags() }

        groupList.addAll(groups.map { groupItem ->
            val items = validGroupGuestsItems.filter { item -> item.guest?.let(guestGroupId::get) == groupItem.id }
                .toMutableList<AbstractSectionableItem<*, GuestGroupHeaderItem>>()
            items.filterIsInstance<GuestItem>().updateParentFlags()
            val canRemove = (groupItem as? GuestGroup)?.canRemove ?: false
            // Groups that cannot be removed, or any call with newGroupId set, get no new-entry
            // item.
            if (newGroupId == null && canRemove) {
                items.add(
                    createNewItem(
                        items.isEmpty(),
                        onRemove = { onGroupIdSelected?.invoke(groupItem.id) },
                        onTextChanged = { name -> onGroupNameChanged?.invoke(groupItem.id, name) })
                )
            }
            // Runs after the new-entry item is added; filterIsInstance skips it, so only a real
            // guest is expanded.
            items.filterIsInstance<GuestItem>().firstOrNull()?.expanded = true
            GuestGroupHeaderItem(
                groupItem,
                subItemList = items,
                isHiddenWhenEmpty = true
            )
        })
        ungroupedGuestsItems.addUngroupedGuests(groupList, allowNewGroup, onGroupIdSelected, onGroupNameChanged, newGroupId)
        return groupList
    }

    /**
     * Method used to get real item position for given [groupId] if scroll to group is needed.
     */
    fun List<GuestGroupHeaderItem>.getPositionOfGroup(groupId: Int): Int {
        var position = 0
        val headerPos = indexOfFirst { it.guestListGroup?.id == groupId }
        for (i in 0 until headerPos) {
            position += this[i].subItems?.size ?: 0
        }
        // Headers before the target plus their sub-items: sub-item sizes 2 and 3 with the target
        // third give 2 + 5 = 7. A missing id gives -1.
        return position + headerPos
    }

    /**
     * Method used to get real item position of the last occurrence of given [guestId], or -1 if not found.
     */
    fun List<GuestGroupHeaderItem>.getLastPositionOfGuest(guestId: Int): Int {
        var headerPos = 0
        var guestPos = -1
        val lastHeaderIndex = indexOfLast { item ->
            (item.subItems?.indexOfGuestInList(guestId) ?: -1) >= 0
        }
        if (lastHeaderIndex >= 0) {
            headerPos = lastHeaderIndex
            // Sizes 2 and 3 with the guest at index 1 under the second header give 1 + 1 + 1 + 2 = 5.
            // A missing guest leaves headerPos 0 and returns -1.
            guestPos = headerPos + 1 + (this[headerPos].subItems?.indexOfGuestInList(guestId) ?: 0)
        }
        var position = 0
        for (i in 0 until headerPos) {
            position += this[i].subItems?.size ?: 0
        }
        return position + guestPos
    }

    private fun List<AbstractSectionableItem<*, GuestGroupHeaderItem>>.indexOfGuestInList(guestId: Int): Int {
        return indexOfFirst { item ->
            val child = item as? GuestItem
            child?.guest?.id == guestId
        }
    }

    /**
     * Marks each item whose guest is related to the last main guest seen before it.
     */
    private fun List<GuestItem>.updateParentFlags() {
        var lastParent: Guest? = null
        forEach { item ->
            val isParent = lastParent?.let { it.id == item.guest?.parentId } ?: false
            item.selected = isParent
            // Only main guests (null parentId) become the reference, so a run of related guests
            // all compare against the same main guest.
            item.guest?.let { if (it.parentId == null) lastParent = it }
        }
    }

    /**
     * Method used to add guests without group to group list under a dummy group.
     * [groupItemList] where we'll add the dummy group.
     */
    private fun List<GuestItem>.addUngroupedGuests(
        groupItemList: MutableList<GuestGroupHeaderItem>, allowNewGroup: Boolean,
        onGroupIdSelected: ((Int?) -> Unit)?, onGroupNameChanged: ((Int?, String) -> Unit)?, newGroupId: Int?
    ) {
        takeIf { it.isNotEmpty() }?.let { guests ->
            val id = GuestListGroup.newId()
            // The dummy group gets a fresh id and an empty name, so it cannot match any group in
            // groups.
            val group = GuestGroup(id, "", true, false)
            // distinct drops duplicate items before they are shown under the dummy group.
            val list = guests.distinct().toMutableList<AbstractSectionableItem<*, GuestGroupHeaderItem>>()
            // The new-entry item is skipped only when newGroupId is non-negative and allowNewGroup
            // is true.
            if (newGroupId == null || (newGroupId < 0 || !allowNewGroup)) {
                list.add(
                    createNewItem(
                        list.isEmpty(),
                        onRemove = { onGroupIdSelected?.invoke(null) },
                        onTextChanged = { name -> onGroupNameChanged?.invoke(null, name) })
                )
            }
            list.filterIsInstance<GuestItem>().firstOrNull()?.expanded = true
            groupItemList.add(GuestGroupHeaderItem(group, list, isHiddenWhenEmpty = true))
        }
    }

    /**
     * Creates the item used to add a new entry at the end of a group.
     * [onRemove] callback to execute when the item is removed.
     * [onTextChanged] callback to execute with the entered name.
     */
    private fun createNewItem(
        isListEmpty: Boolean,
        onRemove: () -> Unit,
        onTextChanged: (String) -> Unit
    ): GuestChildItem {
        return GuestChildItem(isListEmpty, onRemove, isGroupEditable(), onTextChanged)
    }
}
