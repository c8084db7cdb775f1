/*
 * Configures the BottomSheetBehavior of a BottomSheetDialogFragment after layout. A one-shot
 * global layout listener waits until the dialog's design_bottom_sheet frame exists. It then
 * applies the state, peek height and flags and registers a callback that forwards three state
 * changes and the slide offset.
 */
package com.bravatec.android.lib.design_system.extension

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bravatec.android.lib.design_system.R

/**
 * state is assigned directly to BottomSheetBehavior.state, so it must be one of that class's
 * STATE_ constants; peekHeight is in pixels.
 */
fun BottomSheetDialogFragment.prepareBottomSheet(
    view: View,
    state: Int = 3,
    peekHeight: Int = 0,
    fitToContents: Boolean = true,
    hideable: Boolean = true,
    onStateExpanded: (() -> Unit)? = null,
    onStateCollapsed: (() -> Unit)? = null,
    onStateHidden: (() -> Unit)? = null,
    onSlide: ((Float) -> Unit)? = null
) {
    // Runs on global layout passes of the view until the sheet has been configured once.
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
        // Yields null when the dialog is not a BottomSheetDialog or its sheet is not yet in the
        // layout; the listener then stays and tries again on the next pass.
        val frameLayout =
            (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        frameLayout?.let {
            // Removing the listener first means the settings below and the callback are each
            // applied only once per call.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val parentLayout = BottomSheetBehavior.from(frameLayout)
            parentLayout.state = state
            parentLayout.peekHeight = peekHeight
            parentLayout.isFitToContents = fitToContents
            parentLayout.isHideable = hideable
            parentLayout.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // States other than expanded, collapsed and hidden, such as dragging or
                    // settling, are ignored.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> onStateExpanded?.invoke()
                        BottomSheetBehavior.STATE_COLLAPSED -> onStateCollapsed?.invoke()
                        BottomSheetBehavior.STATE_HIDDEN -> onStateHidden?.invoke()
                        else -> {}
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    onSlide?.invoke(slideOffset)
                }
            })
        }
        }
    })
}
