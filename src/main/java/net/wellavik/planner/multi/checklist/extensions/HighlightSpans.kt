/*
 * Wraps a string in a SpannableString and bolds up to two numbers found in its text: the first
 * place where the digits of `first` appear and the last place where the digits of `second` appear.
 */
package net.wellavik.planner.multi.checklist.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

fun String.boldOccurrences(first: Int, second: Int): SpannableString {
    val spannable = SpannableString(this)

    // Bold the first occurrence of `first` and the last occurrence of `second`
    spannable.indexOf(first.toString()).takeIf { it >= 0 }
        ?.apply {
            // The match is a plain substring search, so 1 also matches inside 10. In "3 of 12"
            // with first=3 and second=12, the spans cover [0,1) and [5,7).
            val end = this + first.toString().length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                this,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    // If a number is not found, no span is added for it.
    spannable.lastIndexOf(second.toString()).takeIf { it >= 0 }
        ?.apply {
            val end = this + second.toString().length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                this,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    return spannable
}
