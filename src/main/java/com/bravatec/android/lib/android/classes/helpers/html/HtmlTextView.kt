package com.bravatec.android.lib.android.classes.helpers.html

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bravatec.android.lib.android.spans.ExternalActionURLSpan

/**
 * A TextView that shows HTML: images come from the given getter, and links go to onUrlClick
 * instead of opening a browser (or open as usual when no callback is given).
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtml(html: String, imageGetter: Html.ImageGetter? = null, onUrlClick: ((String) -> Unit)? = null) {
        val spanned = SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null))
        onUrlClick?.let { onClick ->
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                spanned.removeSpan(span)
                spanned.setSpan(ExternalActionURLSpan(onClick, span.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = spanned.trimEnd()
        movementMethod = LinkMovementMethod.getInstance()
    }
}
