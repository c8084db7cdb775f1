/*
 * Shows a title and a body text in a layout inflated into this LinearLayout, with both values
 * settable from XML attributes or in code.
 */
package net.wellavik.planner.ui.views.websitecaption

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.CardTextBinding

class WebsiteCaptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val viewBinding = CardTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each setter stores the value and pushes it to its text view, and the getter returns the
     * stored value rather than the view's text.
     */
    var title: String? = null
        set(value) {
            field = value
            viewBinding.subtitle.text = value
        }

    var body: String? = null
        set(value) {
            field = value
            viewBinding.title.text = value
        }

    init {
        // A missing attribute yields null, which leaves that text empty.
        attrs?.let { set ->
            val typedArray = context.obtainStyledAttributes(set, StyleableAttrs.websiteCaptionView, defStyleAttr, 0)

            title = typedArray.getString(StyleableAttrs.websiteCaptionViewTitle)
            body = typedArray.getString(StyleableAttrs.websiteCaptionViewBody)

            typedArray.recycle()
        }
    }
}
