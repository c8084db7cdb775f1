/*
 * TextView helpers for showing text only when it has content, for bold and underlined styling, and
 * for a clickable action at the end of a longer sentence. styleWithAction builds a
 * SpannableStringBuilder with a ClickableSpan and an optional color span over the action, and sets
 * LinkMovementMethod so that span receives taps. The span's updateDrawState styles the action each
 * time the text is drawn.
 */
package com.bravatec.android.lib.design_system.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import com.bravatec.android.lib.design_system.R

fun TextView.textOrGone(string: String?) {
    text = string
    // The check runs on the assigned text, so both null and "" leave the view GONE.
    visibleOrGone(!text.isNullOrEmpty())
}

/**
 * The default keeps the view's current typeface, so only its bold style changes.
 */
fun TextView.bold(typeface: Typeface? = this.typeface, isBold: Boolean = true) {
    setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.underline(reset: Boolean = true) {
    // With reset true, the default, the whole current text is wrapped in one underline span. With
    // false the text is left as it is.
    text = text.takeIf { !reset }
        ?: SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, 0) }
}

fun TextView.styleWithAction(
    fullText: String,
    actionText: String,
    underlineAction: Boolean = true,
    boldAction: Boolean = true,
    @ColorRes actionColor: Int? = R.color.color_primary,
    @StyleRes actionStyle: Int? = R.style.GPText_Callout,
    onActionClicked: (() -> Unit)? = null
) {
    movementMethod = LinkMovementMethod.getInstance()

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onActionClicked?.invoke()
            widget.invalidate()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlineAction

            if (boldAction) {
                // The style's font family and text size are read only when boldAction is set. The
                // assignment after this block then replaces that font with DEFAULT_BOLD, so only
                // the text size from the style takes effect.
                actionStyle?.let { style ->
                    val styledAttrs =
                        context.obtainStyledAttributes(style, R.styleable.TextAppearance)
                    styledAttrs.getResourceId(R.styleable.TextAppearance_android_fontFamily, -1)
                        .takeIf { it != -1 }?.let { fontResId ->
                            ds.typeface = ResourcesCompat.getFont(context, fontResId)
                        }
                    styledAttrs.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, -1)
                        .takeIf { it != -1 }?.let { textSize ->
                            ds.textSize = textSize.toFloat()
                        }
                    // The TypedArray is recycled after each read because this block runs on every
                    // draw.
                    styledAttrs.recycle()
                }
                ds.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    val spannableString = SpannableStringBuilder(fullText).apply {
        // The span runs from the first occurrence of actionText to the end of fullText, so the
        // action should close the sentence. For example, "Agree to Terms" with "Terms" spans
        // indices 9 to 14.
        val startIndex = indexOf(actionText)
        // The span is not attached yet, so getSpanFlags returns 0 here.
        setSpan(clickableSpan, startIndex, fullText.length, getSpanFlags(clickableSpan))
        actionColor?.let {
            setSpan(
                ForegroundColorSpan(context.color(it)),
                fullText.indexOf(actionText), fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    text = spannableString
}
