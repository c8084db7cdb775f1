/*
 * A horizontal key/value row: it inflates ImageTextPairBinding into itself, shows key in the title
 * and value in the subtitle, and toggles the icon with hasArrow. Each property setter stores its
 * value and pushes it to its view at once, and the init block fills all three from XML attributes
 * through those same setters.
 */
package net.wellavik.planner.ui.views.keyvaluehorizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.ImageTextPairBinding

class KeyValueHorizontalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is declared before init, so the binding is inflated and attached before the attribute
     * values are applied.
     */
    private val viewBinding = ImageTextPairBinding.inflate(LayoutInflater.from(context), this@KeyValueHorizontalView, true)

    var key: String? = null
        set(value) {
            field = value
            viewBinding.title.text = value
        }
    var value: String? = null
        set(value) {
            field = value
            viewBinding.subtitle.text = value
        }
    var hasArrow: Boolean = false
        set(value) {
            field = value
            viewBinding.icon.visibleOrGone(value)
        }

    init {
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.keyValueStyleable,
                defStyleAttr,
                0
            )
            key = styledAttributes.getString(StyleableAttrs.keyAttr)
            value = styledAttributes.getString(StyleableAttrs.valueAttr)
            hasArrow = styledAttributes.getBoolean(StyleableAttrs.hasArrowAttr, false)
            styledAttributes.recycle()
        }
    }
}
