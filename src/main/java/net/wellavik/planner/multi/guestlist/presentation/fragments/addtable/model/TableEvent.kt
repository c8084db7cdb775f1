/*
 * Events for adding a table: table info was received, a table was saved, or nothing is happening
 * (idle).
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

sealed class TableEvent {
    data class ReceivedTableInfo(val tableInfo: TableInfo) : TableEvent()
    data class SavedTable(val table: GuestTable) : TableEvent()
    object IdleTableEvent : TableEvent()
}
