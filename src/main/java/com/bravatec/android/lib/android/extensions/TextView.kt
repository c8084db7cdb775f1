/*
 * Extension functions that restyle a TextView's text, set HTML, animate a strikethrough and show
 * or hide a progress indicator. Most styling functions build a SpannableString or
 * SpannableStringBuilder from the current or given text, attach spans over a range found with
 * indexOf, and assign the result back to the view. The clickable variants also install
 * LinkMovementMethod, because ClickableSpan and URLSpan receive no touches without it.
 * animateStrike calls strikeText again on each timer tick, and each call replaces the previous
 * strike.
 */
package com.bravatec.android.lib.android.extensions

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.bravatec.android.lib.android.spans.ExternalActionURLSpan

/**
 * Sets the text size in SPs
 */
fun TextView.resizeText(resId: Float) {
    // The value is applied in scaled pixels, so the rendered size follows the user's font-scale
    // setting.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, resId)
}

/**
 * Underlines the current text when [inverse] is true, otherwise leaves it unchanged
 */
fun TextView.underline(
    inverse: Boolean = true
) {
    // With inverse true the if yields null, so the elvis branch builds an underlined copy over the
    // whole text. With inverse false it yields the existing text, which is assigned back
    // unchanged.
    text = (if (inverse) {
        null
    } else {
        this.text
    }) ?: SpannableString(this.text).let { spanString ->
        spanString.setSpan(UnderlineSpan(), 0, length(), 0)
        spanString
    }
}

/**
 * Set text or gone
 */
fun TextView.textOrGone(s: String?) {
    this.text = s
    visibleOrGone(!text.isNullOrEmpty())
}

/**
 * Enables or disables the bold style to the current text
 */
fun TextView.bold(
    typeface: Typeface? = this.typeface,
    inverse: Boolean = true
) {
    // The style is applied on top of the given typeface. BOLD when inverse is true, NORMAL
    // otherwise.
    setTypeface(typeface, if (inverse) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * Applies a text striking animation for the current [TextView]. Optionally you can specify if the
 * strike fills or empties the text ([fill]) and the [duration] of the animation
 */
fun TextView.animateStrike(fill: Boolean = true, duration: Long = 200) {

    // Null or empty text makes the call a no-op, which also keeps the division on the next lines
    // from dividing by zero.
    if (text?.isNotEmpty() == true) {

        val charsLength = text.length
        // The tick interval spreads the duration across the characters. For example, 200 ms over
        // 50 chars gives 4 ms. With 500 chars the division gives 0, which is raised to 1 ms.
        val interval = (duration / charsLength).coerceAtLeast(1L)

        object : CountDownTimer(duration, interval) {

            override fun onTick(millisUntilFinished: Long) {

                // Converts the elapsed time into a character count, capped at the text length. For
                // example, at 40 ms elapsed with a 4 ms interval, 10 characters are struck.
                val chars = ((duration - millisUntilFinished) / interval).toInt().let { tickingChars ->
                    if (tickingChars > charsLength) {
                        charsLength
                    } else {
                        tickingChars
                    }
                }

                // Filling grows the strike from the start of the text, while emptying shrinks it
                // from full length down toward zero.
                if (fill) {
                    strikeText(chars)
                } else {
                    strikeText(charsLength - chars)
                }
            }

            // The last tick may not land exactly at the end, so the finished state is set
            // explicitly: fully struck or not struck at all.
            override fun onFinish() {
                if (fill) {
                    strikeText()
                } else {
                    strikeText(0)
                }
            }
        }.start()
    }
}

/**
 * Strikes the current text
 */
fun TextView.strikeText(untilCharacter: Int = text.length) {
    // The text is rebuilt from toString(), so every existing span, including an earlier strike, is
    // dropped. untilCharacter must lie within 0..length, otherwise setSpan throws.
    SpannableString(text.toString()).apply {
        setSpan(
            StrikethroughSpan(),
            0,
            untilCharacter,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        text = this
    }
}

/**
 * Specifies a tesxt color for the current [TextView]
 */
fun TextView.textColor(@ColorRes colorRes: Int) {
    // The color is only applied when a context is available.
    context?.run {
        setTextColor(color(colorRes))
    }
}

/**
 * Makes [stylableText] clickable and optionally applies a color, a text appearance, underline and bold to it
 */
fun TextView.applyStyleTo(stylableText: String, @ColorRes colorRes: Int? = null, @StyleRes textAppearanceRes: Int? = null, isUnderline: Boolean = false, isBold: Boolean = false, onActionClicked: (() -> Unit)? = null) {

    // Only the first occurrence is styled. stylableText must occur in text, because indexOf
    // returns -1 otherwise and setSpan rejects a negative start.
    val startIndexOfLink = text.indexOf(stylableText)
    val lastIndexOfLink = startIndexOfLink + stylableText.length

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Cancels pending click and long-press callbacks on the widget so that only the span's
            // action runs for this touch.
            widget.cancelPendingInputEvents()
            onActionClicked?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The movement method is installed from the draw pass, so it is set once the span has
            // been drawn.
            movementMethod = LinkMovementMethod.getInstance()
            if (isBold) {
                // Applied to the paint, so only the styled substring turns bold.
                ds.typeface = Typeface.DEFAULT_BOLD
            }
            ds.isUnderlineText = isUnderline
        }
    }

    // The builder copies the spans already on the text, so earlier styling survives. getSpanFlags
    // on a span that is not yet attached returns 0.
    SpannableStringBuilder(text).apply {
        setSpan(
                clickableSpan,
                startIndexOfLink,
                lastIndexOfLink,
                getSpanFlags(clickableSpan)
                )

        textAppearanceRes?.let { textAppearance ->
            setSpan(
                    TextAppearanceSpan(context, textAppearance),
                    startIndexOfLink,
                    lastIndexOfLink,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
        }

        colorRes?.let { safeColorRes ->
            setSpan(
                    ForegroundColorSpan(context.color(safeColorRes)),
                    startIndexOfLink,
                    lastIndexOfLink,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
        }

        text = this
    }
}

/**
 * Sets [fullText] and makes it clickable from [actionText] to the end, optionally underlined and bold
 */
fun TextView.styleWithAction(fullText: String, actionText: String, underLineAction: Boolean = false, boldAction: Boolean = false, boldActionStyle: Int? = null, onActionClicked: (() -> Unit)? = null) {

    // Installed up front so that the span receives clicks as soon as the text is shown.
    movementMethod = LinkMovementMethod.getInstance()

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onActionClicked?.invoke()
            widget.invalidate()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underLineAction
            if (boldAction) {
                ds.typeface = Typeface.DEFAULT_BOLD
                boldActionStyle?.let {
                    // Reads font, size and color from the given text-appearance style on every
                    // draw. The TypedArray is recycled below once the values are read.
                    val ta = context.obtainStyledAttributes(it, com.bravatec.android.lib.android.R.styleable.TextAppearance)
                    ta.getResourceId(com.bravatec.android.lib.android.R.styleable.TextAppearance_android_fontFamily, -1)
                        .takeIf { fontId -> fontId != -1 }
                        ?.run {
                            ds.typeface = ResourcesCompat.getFont(context, this)
                        }

                    ta.getDimensionPixelSize(com.bravatec.android.lib.android.R.styleable.TextAppearance_android_textSize, -1)
                        .takeIf { size -> size != -1 }
                        ?.run {
                            ds.textSize = this.toFloat()
                        }

                    with(com.bravatec.android.lib.android.R.styleable.TextAppearance_android_textColor) {
                        if (ta.hasValue(this)) {
                            // Only overrides the paint color when the style defines one. Black is
                            // the fallback if that value cannot be read as a color.
                            ds.color = ta.getColor(this, context.color(android.R.color.black))
                        }
                    }
                    ta.recycle()
                }
            }
        }
    }
    // The span runs from the first occurrence of actionText to the end of fullText, not to the end
    // of actionText. For "Read the terms now" with "terms", it covers indices 9 to 18.
    val startIndexOfLink = fullText.indexOf(actionText)
    val lastIndexOfLink = fullText.length
    val ss = SpannableStringBuilder(fullText)
    ss.setSpan(
            clickableSpan,
            startIndexOfLink,
            lastIndexOfLink,
            ss.getSpanFlags(clickableSpan)
              )
    text = ss
}

/**
 * Sets [fullText] and makes it bold from [boldText] to the end, optionally with a color and a style
 */
fun TextView.styleWithBold(fullText: String, boldText: String, @ColorRes colorRes: Int? = null, @StyleRes boldStyle: Int? = null) {
    // Bold comes from both the StyleSpan and DEFAULT_BOLD. A font from boldStyle, when present,
    // then replaces that typeface.
    val clickableSpan = object : StyleSpan(Typeface.BOLD) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.typeface = Typeface.DEFAULT_BOLD
            boldStyle?.let {
                val ta = context.obtainStyledAttributes(it, com.bravatec.android.lib.android.R.styleable.TextAppearance)
                ta.getResourceId(com.bravatec.android.lib.android.R.styleable.TextAppearance_android_fontFamily, -1)
                    .takeIf { fontId -> fontId != -1 }
                    ?.run {
                        ds.typeface = ResourcesCompat.getFont(context, this)
                    }

                ta.getDimensionPixelSize(com.bravatec.android.lib.android.R.styleable.TextAppearance_android_textSize, -1)
                    .takeIf { size -> size != -1 }
                    ?.run {
                        ds.textSize = this.toFloat()
                    }
                ta.recycle()
            }
        }
    }
    val startIndexOfLink = fullText.indexOf(boldText)
    val lastIndexOfLink = fullText.length
    val ss = SpannableStringBuilder(fullText)
    ss.setSpan(
            clickableSpan,
            startIndexOfLink,
            lastIndexOfLink,
            ss.getSpanFlags(clickableSpan)
              )

    // The color covers the same range as the bold span, from the first boldText match to the end
    // of fullText.
    colorRes?.run {
        ss.setSpan(
                ForegroundColorSpan(context.color(this)),
                fullText.indexOf(boldText),
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                  )
    }
    text = ss
}

/**
 * Sets the html text to the provided String
 */
fun TextView.html(string: String?) {
    // A null string clears the text.
    text = string?.toHtml()
}

/**
 * Sets the html text, routing link clicks to [function] when provided
 */
fun TextView.html(value: String, function: ((String) -> Unit)? = null) {
    // Newlines become <br> tags, because HTML parsing would otherwise collapse them into spaces.
    value.replace("\n", "<br>").let {
        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).run {
            val spannable = SpannableString.valueOf(this)
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

            spans.forEach { span ->
                function?.run {
                    // Each URLSpan is swapped for an ExternalActionURLSpan over the same start and
                    // end, built from the callback and the link's URL.
                    ExternalActionURLSpan(this, span.url).let { customSpan ->
                        spannable.setSpan(customSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.removeSpan(span)
                    }
                }
            }

            // The check runs after the replacement. The movement method is only installed if
            // URLSpan instances remain, so plain HTML without links keeps the default movement.
            if (spannable.getSpans(0, spannable.length, URLSpan::class.java).isNotEmpty()) {
                movementMethod = LinkMovementMethod.getInstance()
            }
            text = spannable
        }
    }
}

/**
 * Shows a progress indicator inside the view with an optional text and tint color
 */
fun TextView.showProgress(text: String? = null, @ColorInt tintColor: Int? = null, gravity: ProgressGravity = ProgressGravity.CENTER) {
    // The lambda sets the library's button text, optional progress tint and gravity before the
    // indicator appears.
    showProgress {
        buttonText = text
        tintColor?.let { progressColor = it }
        this.gravity = gravity.value
    }
}

/**
 * Hides the progress indicator, optionally setting a new text
 */
fun TextView.hideProgress(withText: String? = null) {
    hideProgress(withText)
}
