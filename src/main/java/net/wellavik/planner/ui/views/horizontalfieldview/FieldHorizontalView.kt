/*
 * Shows a title and a subtitle in two text views, taken from XML attributes or set from code. Each
 * setter stores its value and copies it into its text view, and null clears the text.
 */
package net.wellavik.planner.ui.views.horizontalfieldview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.TwoTextViewsBinding

class FieldHorizontalView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    // The layout is only inflated the first time the binding is needed.
    private val binding by lazy {
        TwoTextViewsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = field
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.subtitle.text = field
        }

    init {
        // When attrs is null and neither property is ever set, the lazy binding is never touched
        // and the view stays without children.
        if (attrs != null) with(
            context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.fieldHorizontalView,
                defStyle,
                0
            )
        ) {
            title = getString(StyleableAttrs.fieldHorizontalViewTitle)
            subtitle = getString(StyleableAttrs.fieldHorizontalViewSubtitle)
            recycle()
        }
    }
}
