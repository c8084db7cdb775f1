/*
 * Describes one list edit as a start index and an item count, or Reset for the whole list.
 */
package net.wellavik.launcher.presentation.base.lifecycle

sealed class ListChange {
    class ItemRangeInserted(val start: Int, val count: Int) : ListChange()
    class ItemRangeRemoved(val start: Int, val count: Int) : ListChange()
    class ItemRangeChanged(val start: Int, val count: Int) : ListChange()
    object Reset : ListChange()
}
