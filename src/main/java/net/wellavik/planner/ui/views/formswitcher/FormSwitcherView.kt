/*
 * Builds a row with a text, an optional divider and a toggle whose state is mirrored in checked.
 * Each setter pushes its value straight into the inflated views. init first applies the XML
 * attributes and only then attaches the toggle listener, so the initial checked value from XML
 * never reaches onCheckChanged.
 */
package net.wellavik.planner.ui.views.formswitcher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.SwitchEmojiRowBinding

class FormSwitcherView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    private val binding = SwitchEmojiRowBinding.inflate(LayoutInflater.from(context), this, true)

    var onCheckChanged: ((Boolean) -> Unit)? = null

    var text: String? = null
        set(value) {
            field = value
            binding.text.text = value
        }

    var hasSeparator: Boolean = false
        set(value) {
            field = value
            binding.divider.visibleOrGone(field)
        }

    var checked: Boolean = false
        set(value) {
            field = value
            binding.toggle.isChecked = value
        }

    // This only blocks taps on the toggle. checked can still be changed from code, and no XML
    // attribute sets it.
    var switcheable: Boolean = true
        set(value) {
            field = value
            binding.toggle.isClickable = value
        }

    init {
        if (attrs != null) with(
            context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.formSwitcherView,
                defStyle,
                0
            )
        ) {
            text = getString(StyleableAttrs.formSwitcherViewText)
            hasSeparator = getBoolean(StyleableAttrs.formSwitcherViewHasSeparator, false)
            checked = getBoolean(StyleableAttrs.formSwitcherViewChecked, false)
            recycle()
        }

        // The listener writes the new state back into checked, which sets the toggle to the value
        // it already has, and then notifies onCheckChanged. Setting checked from code can also end
        // up here.
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
            onCheckChanged?.invoke(isChecked)
        }
    }
}
