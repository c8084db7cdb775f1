/*
 * Builds a tracking error message for the list form dialog from the negated discard-dialog flag,
 * with null as the last argument.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter

object ListFormErrorFormatter : (Boolean) -> String {
    override fun invoke(isFromDiscardDialog: Boolean): String {
        return DonutWorryTrackingFormatter()
            .formatNativeErrorMessage(!isFromDiscardDialog, "ListFormBottomSheetDialog", null)
    }
}
