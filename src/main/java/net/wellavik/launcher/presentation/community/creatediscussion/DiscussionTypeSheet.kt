/*
 * Wraps a BottomSheetDialog that shows a titled list of discussion types above a CurvedView, and
 * bounces that curve when the sheet opens or settles expanded. The dialog, its content view and
 * the animation are all built lazily, and the dialog is first built on show or cancel. Picking an
 * item marks the sheet as picked and passes the sheet, the url and the tracking value to callback.
 * Any dismissal, including swiping the sheet hidden, reaches onDismiss, where isItemPicked tells a
 * pick apart from a plain close.
 */
package net.wellavik.launcher.presentation.community.creatediscussion

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravatec.android.lib.android.extensions.toPx
import net.wellavik.launcher.presentation.ThemeResources
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType
import kotlin.math.roundToInt

class DiscussionTypeSheet(
    private val context: Context,
    private val title: String,
    private val callback: (DiscussionTypeSheet, url: String, tracking: String?) -> Unit,
    private val onDismiss: ((DiscussionTypeSheet) -> Unit)?
) {
    /**
     * Reset on every show and set before callback runs, so it only reports a pick made during the
     * current showing.
     */
    private var _itemPicked = false
    val isItemPicked: Boolean get() = _itemPicked

    private val dialog: BottomSheetDialog by lazy {
        BottomSheetDialog(context, ThemeResources.bottom_sheet_dialog_theme).apply {
            setContentView(view)
            setOnShowListener {
                _itemPicked = false
                bounceAnimation.apply {
                    startDelay = 200L
                }.start()
            }
            setOnDismissListener {
                onDismiss?.invoke(this@DiscussionTypeSheet)
            }
            (window?.findViewById<FrameLayout>(ViewIds.design_bottom_sheet))?.let {
                val bottomSheetBehavior = BottomSheetBehavior.from(it)
                bottomSheetBehavior.addBottomSheetCallback(SheetCallback(this@DiscussionTypeSheet))
            }
        }
    }
    private val view: DiscussionTypeView by lazy {
        DiscussionTypeView(
            context,
            callback = ItemClickHandler(this)::onItemSelected,
            onClose = View.OnClickListener { dialog.cancel() }
        ).apply {
            title.text = this@DiscussionTypeSheet.title
        }
    }
    private val bounceAnimation: ValueAnimator by lazy {
        val curvedView = view.curvedView
        // The base height is read once, when the animator is first built inside the show listener
        // or on expansion, so it is the laid-out height.
        val height = curvedView.height
        // Rises to 12 dp converted to pixels and falls back to 0 over 300 ms; at a density of 2
        // the peak adds 24 px to the height and sets offset to 21.6.
        ValueAnimator.ofFloat(0F, 12f.toPx(), 0f).apply {
            addUpdateListener { animation ->
                curvedView.offset = 0.9f * (animation.animatedValue as Float)
                curvedView.layoutParams.also { layoutParams ->
                    layoutParams.height = (height + (animation.animatedValue as Float)).roundToInt()
                    curvedView.layoutParams = layoutParams
                }
            }
            duration = 300L
        }
    }

    private class SheetCallback(private val sheet: DiscussionTypeSheet) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Dragging scales the slide fraction by 500, so 0.1 gives an offset of 50, and NaN
            // falls back to 0.
            sheet.view.curvedView.offset = if (slideOffset.isNaN()) 0.toFloat() else slideOffset * 500
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    sheet.bounceAnimation.apply {
                        startDelay = 0
                    }.start()
                }
                // Cancelling here fires the dismiss listener, so swiping the sheet away also
                // reaches onDismiss.
                BottomSheetBehavior.STATE_HIDDEN -> sheet.dialog.cancel()
            }
        }
    }

    fun cancel() {
        dialog.cancel()
    }

    fun setItems(items: List<DiscussionType>) {
        view.setItems(items)
    }

    fun show() {
        if (!dialog.isShowing)
            dialog.show()
    }

    private class ItemClickHandler(private val sheet: DiscussionTypeSheet) {
        fun onItemSelected(url: String, tracking: String?) {
            sheet._itemPicked = true
            sheet.callback(sheet, url, tracking)
        }
    }
}
