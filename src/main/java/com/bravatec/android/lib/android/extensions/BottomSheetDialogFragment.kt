/*
 * Sets up the bottom sheet behavior of a BottomSheetDialogFragment once the dialog's sheet
 * container exists. It applies the starting state, peek height, hide and skip-collapse flags, and
 * forwards collapse and hide transitions to optional callbacks. The work hangs off a global layout
 * listener on the given view, and that listener removes itself on the first pass that finds the
 * sheet, so each call configures the sheet once.
 */
package com.bravatec.android.lib.android.extensions

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.prepareBottomSheet(
    view: View,
    state: Int = BottomSheetBehavior.STATE_EXPANDED,
    peekHeight: Int = 0,
    hideable: Boolean = true,
    skipCollapsed: Boolean = true,
    onStateCollapsed: (() -> Unit)? = null,
    onStateHidden: (() -> Unit)? = null
) {
    // This runs after layout passes of view until the sheet is set up once. Until the dialog's sheet
    // container exists, the lookup yields null and nothing is applied.
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheet =
            (bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout)
        bottomSheet?.let { sheet ->
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val behavior = BottomSheetBehavior.from<View>(sheet)
            // With the defaults (expanded, peek 0, skipCollapsed), a swipe down goes straight to
            // hidden rather than stopping at a collapsed height.
            behavior.state = state
            behavior.peekHeight = peekHeight
            behavior.isHideable = hideable
            behavior.skipCollapsed = skipCollapsed
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Only collapsed and hidden are forwarded; dragging, settling and expanded
                        // are ignored.
                        BottomSheetBehavior.STATE_COLLAPSED -> onStateCollapsed?.let { it() }
                        BottomSheetBehavior.STATE_HIDDEN -> onStateHidden?.let { it() }
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }
    })
}
