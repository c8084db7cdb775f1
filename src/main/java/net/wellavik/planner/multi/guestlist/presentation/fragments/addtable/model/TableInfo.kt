/*
 * Bundles a table, which may be null, with the selectable table items.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model

import androidx.annotation.Keep

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

@Keep
data class TableInfo(
    val table: GuestTable?,
    val tableItemList: List<TableItem>
)
