package com.bravatec.android.lib.android.extensions

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog

/**
 * Adds custom styles to the alert dialog message.
 * @param lineSpacing the extra message line spacing in dp.
 */
fun AlertDialog.customMessage(
    lineSpacing: Float? = null
) {
    // Despite the lambda name, the value is extra spacing in dp converted to px, with the
    // multiplier kept at 1. For example, 4dp at density 2.0 gives 8px. If the message view isn't
    // found, nothing changes.
    lineSpacing?.let { lineSpacingMultiplier ->
        findViewById<TextView>(android.R.id.message)?.let { messageView ->
            messageView.setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    lineSpacingMultiplier,
                    messageView.context.resources.displayMetrics
                ),
                1F
            )
        }
    }
}

/**
 * Adds a custom title view to the alert dialog.
 * @param layoutInflater the layout inflater.
 * @param layoutRes the layout resource id.
 * @param textViewId the title text view resource id.
 * @param text the text to be displayed in the text view.
 */
fun AlertDialog.Builder.customTitle(
    layoutInflater: LayoutInflater,
    @LayoutRes layoutRes: Int,
    @IdRes textViewId: Int,
    text: String
) {
    // Inflated with no parent. The custom title is set only when textViewId is found and is a
    // TextView. Otherwise the builder is left as it was.
    layoutInflater
        .inflate(layoutRes, null)
        ?.let { titleView ->
            titleView
                .findViewById<View>(textViewId)
                ?.let {
                    if (it is TextView) it else null
                }?.let {
                    it.text = text
                    setCustomTitle(titleView)
                }
        }
}
