/*
 * Immutable event record for guest info, holding the chosen list, menu and table plus flags for
 * which of those selections the event offers; hasLists alone defaults to true.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

data class GuestInfoEventEntity(
    val id: Int = -1,
    val selectedList: SelectedList = SelectedList(),
    val selectedMenu: SelectedMenu = SelectedMenu(),
    val selectedTable: SelectedTable = SelectedTable(),
    val status: Int = -1,
    val title: String = "",
    val hasMenus: Boolean = false,
    val hasTables: Boolean = false,
    val hasLists: Boolean = true,
) {
    /**
     * Unlike menu and table, the list id defaults to zero rather than minus one.
     */
    data class SelectedList(
        val id: Int = 0,
        val title: String = "",
    )

    data class SelectedMenu(
        val id: Int = -1,
        val title: String = "",
    )

    data class SelectedTable(
        val id: Int = -1,
        val name: String = "",
        val size: Int = 0,
        val type: String = "",
    )
}
