/*
 * Shows text cut to a line budget, ending in an ellipsis and a tappable suffix from resources, and
 * shows it whole once the supplied expanded check returns true. Text, size, padding and max-lines
 * changes only raise a flag. The next onDraw rebuilds the shown text from the stored full text,
 * measuring candidates with StaticLayouts built from the view's paint and spacing. The budget is
 * maxLines, or, when none is set, as many lines as the padded height fits. The view's own text
 * writes are kept from onTextChanged, so the stored full text survives the rebuild.
 */
package net.wellavik.launcher.views.custom

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.textColor
import java.util.regex.Pattern

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    companion object {
        private const val HELLIP = "\u2026"

        /**
         * Matches the run of dots, commas, ellipses, semicolons, colons and whitespace at the very
         * end, which the suffix replaces. For "Lovely venue, ." the match starts at the comma,
         * giving "Lovely venue…" plus a space and the suffix. An empty match at the end always
         * exists, so find() always succeeds.
         */
        private val END_PUNCTUATION_PATTERN =
            Pattern.compile("[.,$HELLIP;:\\s]*$", Pattern.DOTALL)
    }

    private val expandSuffix = context.getString(R.string.expandable_vendor_snippet_suffix)

    private var isTruncated = false
    private var needsRecalculation = false
    /**
     * Set while this view writes its own text, so onTextChanged leaves fullText and the
     * recalculation flag alone.
     */
    private var isApplyingSpans = false

    private var fullText: CharSequence? = null
    private var maxLinesLimit = 0

    private var lineSpacingMultiplier = 1f
    private var lineSpacingExtra = 0f
    private var endPunctuationPattern: Pattern? = null
    /**
     * True when no max lines were given (Int.MAX_VALUE, also the XML default), which switches the
     * budget to the view's height.
     */
    private val ellipsizingLastFullyVisibleLine: Boolean
        get() = maxLinesLimit == Int.MAX_VALUE
    /**
     * Content height divided by one line's height from an empty layout, rounded down: 200 px tall
     * with 10 px padding top and bottom and 45 px lines gives 180 / 45 = 4.
     */
    private val fullyVisibleLinesCount: Int
        get() = createLayout("").let { layout ->
            (height - paddingTop - paddingBottom) / layout.getLineBottom(0)
        }
    /**
     * maxLinesLimit when set, otherwise the height-based count, with a fallback to 1 when that
     * count is -1.
     */
    private val linesCount: Int
        get() = maxLinesLimit.takeUnless { ellipsizingLastFullyVisibleLine } ?: fullyVisibleLinesCount.takeIf { it != -1 }
            ?: 1

    private var textClickListener: (() -> Unit)? = null
    private var expandClickListener: (() -> Unit)? = null

    fun setOnTextClick(listener: (() -> Unit)?) {
        textClickListener = listener
    }

    fun setOnExpandClick(listener: (() -> Unit)?) {
        expandClickListener = listener
    }

    fun getOnTextClick(): (() -> Unit)? = textClickListener

    fun getOnExpandClick(): (() -> Unit)? = expandClickListener

    /**
     * A change in what the lambda returns takes effect only at the next rebuild, since neither
     * this setter nor the lambda raises the recalculation flag.
     */
    fun setVendorSnippetExpanded(snippetExpanded: () -> Boolean) {
        vendorSnippetExpanded = snippetExpanded
    }

    private var vendorSnippetExpanded: () -> Boolean = { false }

    /**
     * Framework ellipsizing stays off because the suffix is added here, and maxLines from XML goes
     * through the overridden setter so maxLinesLimit and the flag are set.
     */
    init {
        super.setEllipsize(null)
        context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.maxLines)
        ).let {
            maxLines = it.getInt(0, Int.MAX_VALUE)
            it.recycle()
        }
        setEndPunctuationPattern(END_PUNCTUATION_PATTERN)
    }

    override fun onDraw(canvas: Canvas) {
        // Rebuilding just before drawing means measuring uses the laid-out width and height.
        if (needsRecalculation) ellipsizeText()
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The height-based line budget depends on size, and every line budget depends on the
        // width.
        if (ellipsizingLastFullyVisibleLine || w != oldw) {
            needsRecalculation = true
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Only text set from outside is stored as the full text and triggers a rebuild.
        if (!isApplyingSpans) {
            fullText = text
            needsRecalculation = true
        }
    }

    private fun ellipsizeText() {
        if (vendorSnippetExpanded()) {
            isApplyingSpans = true
            try {
                text = fullText
            } finally {
                isApplyingSpans = false
            }
            movementMethod = null
            needsRecalculation = false
        } else {
            fullText.let { text ->
                var lengthForm = text
                var dyn: CharSequence? = null

                val layout = createLayout(text)
                val linesCount = linesCount

                val truncated = layout.lineCount > linesCount

                if (truncated) {
                    // Cut where the last allowed line ends; for a budget of 3 that is
                    // getLineEnd(2).
                    val endIndex = layout.getLineEnd(linesCount - 1)
                    lengthForm = text?.subSequence(0, endIndex)
                    val noWord = " "
                    // Drop trailing words until the text plus the suffix fits in the allowed lines
                    while (createLayout("$lengthForm$HELLIP$noWord$expandSuffix").lineCount > linesCount) {
                        val result = lengthForm.toString().lastIndexOf(' ')
                        if (result != -1) {
                            lengthForm = lengthForm?.subSequence(0, result)
                        } else {
                            // With no space left the cut stays, even if the suffix still needs an
                            // extra line.
                            break
                        }
                    }

                    // Spanned input is rebuilt in a builder so its spans survive the
                    // trailing-punctuation replacement; plain text becomes a String instead.
                    if (lengthForm is Spannable) {
                        val sb = SpannableStringBuilder(lengthForm)

                        val matcher = endPunctuationPattern?.matcher(lengthForm)
                        if (matcher != null && matcher.find()) {
                            sb.replace(
                                matcher.start(),
                                lengthForm.length,
                                "$HELLIP$noWord$expandSuffix"
                            )
                        }

                        lengthForm = sb
                    } else {
                        lengthForm = lengthForm?.let { endPunctuationPattern?.matcher(it)?.replaceFirst("") }
                        lengthForm = "$lengthForm$HELLIP$noWord$expandSuffix"
                    }
                }

                lengthForm?.let { string ->
                    try {
                        // Every truncated result has the ellipsis and a space before the suffix,
                        // so its index is above 0 and spans are applied.
                        val suffixIndex = string.indexOf(expandSuffix).takeIf { index -> index > 0 }
                        dyn = suffixIndex?.let {
                            isApplyingSpans = true
                            movementMethod = LinkMovementMethod.getInstance()
                            val endIndex = string.length
                            SpannableStringBuilder(string).apply {
                                // The body up to the suffix, ellipsis included, forwards taps to
                                // the text-click listener; the suffix forwards taps to the expand
                                // listener and is underlined.
                                setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            getOnTextClick()?.invoke()
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            ds.isUnderlineText = false
                                        }
                                    },
                                    0,
                                    it,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            getOnExpandClick()?.invoke()
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            ds.isUnderlineText = true
                                        }
                                    },
                                    it,
                                    endIndex,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_text_color)),
                                    0,
                                    suffixIndex,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_grey)),
                                    suffixIndex,
                                    endIndex,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                        // No suffix was found, so the text fitted and is set plain in the dark
                        // text color. The guard is already cleared here, so onTextChanged stores
                        // that text again and raises the flag that is reset below.
                        if (dyn == null) {
                            isApplyingSpans = false
                            textColor(R.color.dark_text_color)
                            dyn = string
                        }

                        setText(dyn)
                    } finally {
                        isApplyingSpans = false
                    }
                }

                needsRecalculation = false
                if (truncated != isTruncated) {
                    isTruncated = truncated
                }
            }
        }
    }

    /**
     * Measures with the view's paint, its content width and the line spacing recorded by
     * setLineSpacing, without extra font padding.
     */
    private fun createLayout(text: CharSequence?): Layout =
        StaticLayout(
            text,
            paint,
            width - paddingLeft - paddingRight,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            false
        )

    override fun setEllipsize(where: TextUtils.TruncateAt) {
        // Ellipsize is managed.
    }

    /**
     * Kept because createLayout needs the same spacing the view uses.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        lineSpacingExtra = add
        lineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        maxLinesLimit = maxLines
        needsRecalculation = true
    }

    override fun getMaxLines(): Int = maxLinesLimit

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        if (ellipsizingLastFullyVisibleLine) {
            needsRecalculation = true
        }
    }

    private fun setEndPunctuationPattern(pattern: Pattern?) {
        endPunctuationPattern = pattern
    }

}
