/*
 * Produces a tracking error message for the menu form dialog, passing the inverted discard-dialog
 * flag and a null final argument.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail

import com.bravatec.android.lib.tracking.utils.DonutWorryTrackingFormatter

object MenuFormErrorFormatter : (Boolean) -> String {
    override fun invoke(isFromDiscardDialog: Boolean): String {
        return DonutWorryTrackingFormatter()
            .formatNativeErrorMessage(!isFromDiscardDialog, "MenuFormBottomSheetDialog", null)
    }
}
