/*
 * Shows one line of text in an inflated row with a divider under it, and falls back to a
 * placeholder in hint color whenever the text is null or empty. The text and placeHolder setters
 * both write into the same inner TextView, so which one is shown depends on whether text is empty.
 * XML attributes are applied once in init, after the layout has been inflated.
 */
package net.wellavik.planner.ui.views.formlabel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.ui.ColorResources
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.EmojiTextRowBinding

class FormLabelView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    private val binding = EmojiTextRowBinding.inflate(LayoutInflater.from(context), this, true)

    // Both colors are resolved on every read rather than cached, so each setter picks up the
    // current context's colors.
    private val hintColor: Int get() = context.color(ColorResources.hintText)
    private val textColor: Int get() = context.color(ColorResources.primaryText)

    // The placeholder is stored separately and shown only while the label has no text.
    var placeHolder: String? = null
        set(value) {
            field = value
            if (text.isNullOrEmpty()) {
                binding.text.setTextColor(hintColor)
                binding.text.text = value
            }
        }

    var text: String? = null
        set(value) {
            field = value
            // An empty string counts as no text, so text = "" shows the placeholder in hint color.
            val hasText = !value.isNullOrEmpty()
            binding.text.setTextColor(if (hasText) textColor else hintColor)
            binding.text.text = if (hasText) value else placeHolder
        }

    @Suppress("SENSELESS_COMPARISON")
    override fun setContentDescription(text: CharSequence?) {
        // The superclass constructor can call this override before binding is assigned, so binding
        // may still be null here. The description goes to the inner TextView, and the row itself
        // never receives it.
        if (binding != null) binding.text.contentDescription = text
    }

    fun setLineVisible(line: Boolean) {
        binding.divider.visibleOrInvisible(line)
    }

    init {
        if (attrs != null) with(
            context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.formLabelView,
                defStyle,
                0
            )
        ) {
            text = getString(StyleableAttrs.formLabelViewText)
            // This runs after text; when both attributes are set the label keeps showing the
            // text.
            placeHolder = getString(StyleableAttrs.formLabelViewPlaceHolder)
            // The divider stays hidden unless the attribute is set to true.
            setLineVisible(getBoolean(StyleableAttrs.formLabelViewLineVisible, false))
            recycle()
        }
    }
}
