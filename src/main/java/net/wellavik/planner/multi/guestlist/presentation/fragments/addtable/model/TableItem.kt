/*
 * Describes one table option: its size bounds, its current size, its type, and a mutable selection
 * flag that the adapter toggles. The display icon is derived from the type.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model

import androidx.annotation.Keep

import net.wellavik.planner.multi.guestlist.GuestDrawableResources
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

@Keep
data class TableItem(
    val maxSize: Int = 0,
    val minSize: Int = 0,
    val size: Int = 0,
    val type: GuestTable.Type = GuestTable.Type.GENERIC,
    var isSelected: Boolean = false
) {
    /**
     * Each of the four specific types maps to its own icon; GENERIC and any other type fall back
     * to the generic icon.
     */
    val icon: Int
        get() = when (type) {
            GuestTable.Type.ROUND -> GuestDrawableResources.roundIcon
            GuestTable.Type.SQUARE -> GuestDrawableResources.squareIcon
            GuestTable.Type.RECTANGULAR -> GuestDrawableResources.rectangularIcon
            GuestTable.Type.RECTANGULAR_ONE_SIDE -> GuestDrawableResources.rectangularOneSideIcon
            else -> GuestDrawableResources.genericIcon
        }
}
