/*
 * Describes how a drop-down opens and reports a choice. BottomSheet, Dialog and FullScreen carry
 * items, an optional preselected id and a selection callback. Date carries a format and a nullable
 * callback, and Custom supplies only a click handler.
 */
package com.bravatec.android.lib.design_system.views.gpdropdown

import com.bravatec.android.lib.design_system.views.gpdropdown.model.DropDownItem

sealed class GPDropDownMode {

    class BottomSheet(
        val title: String? = null,
        val selectedItemId: String? = null,
        val items: List<DropDownItem>,
        val onItemSelected: (item: DropDownItem) -> Unit
    ) : GPDropDownMode()

    class Dialog(
        val selectedItemId: String? = null,
        val items: List<DropDownItem>,
        val onItemSelected: (item: DropDownItem) -> Unit
    ) : GPDropDownMode()

    /**
     * selectedDate is the only mutable field across these modes, so it can change after creation.
     */
    class Date(
        val format: Int,
        var selectedDate: Long? = null,
        val onDateSelected: ((date: Long) -> Unit)?
    ) : GPDropDownMode()

    class FullScreen(
        val title: String? = null,
        val selectedItemId: String? = null,
        val actionText: String,
        val items: List<DropDownItem>,
        val onItemSelected: (item: DropDownItem) -> Unit
    ) : GPDropDownMode()

    class Custom(
        val onClick: () -> Unit
    ) : GPDropDownMode()

}
