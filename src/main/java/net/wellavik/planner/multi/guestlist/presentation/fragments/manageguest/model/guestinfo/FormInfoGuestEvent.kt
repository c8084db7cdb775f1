/*
 * Holds one event's state in the guest form: the chosen list, menu, table and status, which start
 * as null and can be changed in place, plus flags for which pickers apply. By default lists apply
 * and menus and tables do not.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

/**
 * Lets encapsulate the gusetevent info related with the form data
 */
@Keep
data class FormInfoGuestEvent(
    val id: Int,
    var selectedList: SelectedList? = null,
    var selectedMenu: SelectedMenu? = null,
    var selectedTable: SelectedTable? = null,
    var status: Guest.Status? = null,
    val title: String,
    val hasMenus: Boolean = false,
    val hasTables: Boolean = false,
    val hasLists: Boolean = true,
    var isChecked: Boolean = true
) {
    @Keep
    data class SelectedMenu(
        var id: Int,
        var title: String
    )

    /**
     * Unlike the list and menu choices, a table choice is read-only and also carries its size and
     * type.
     */
    @Keep
    data class SelectedTable(
        val id: Int,
        val name: String,
        val size: Int,
        val type: String
    )

    @Keep
    data class SelectedList(
        var id: Int,
        var title: String
    )
}
