/*
 * Shows a card holding a toggle with two text lines and an optional content view below them. Init
 * sets the radius, elevation and padding first, then applies XML attributes for the texts and
 * checked state. Only after that does it register the toggle listener that forwards changes to
 * onCheckedChanged. setContent swaps the single content child and hides the container when there
 * is none.
 */
package net.wellavik.planner.ui.views.switchcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.SwitchRowBinding

@Suppress("MagicNumber")
class SwitchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val viewBinding = SwitchRowBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reads and writes the toggle directly, and nothing is stored on the card itself.
     */
    var cardChecked: Boolean
        get() = viewBinding.toggle.isChecked
        set(value) {
            // The toggle's change listener notifies, only on an actual change of state.
            viewBinding.toggle.isChecked = value
        }

    var title: String? = null
        set(value) {
            field = value
            viewBinding.secondaryText.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            viewBinding.primaryText.text = value
        }

    var onCheckedChanged: ((Boolean) -> Unit)? = null

    init {
        radius = context.resources.getDimension(DimenResources.cardRadius)
        cardElevation = context.resources.getDimension(DimenResources.cardElevation)
        // The same padding dimension goes on all four sides, truncated by toInt, so 16.8px becomes
        // 16.
        context.resources.getDimension(DimenResources.cardPadding).apply {
            setContentPadding(
                toInt(),
                toInt(),
                toInt(),
                toInt()
            )
        }
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableAttrs.switchCardView, defStyleAttr, 0)

            title = typedArray.getString(StyleableAttrs.switchCardViewTitle)
            subtitle = typedArray.getString(StyleableAttrs.switchCardViewSubtitle)
            // The listener isn't registered yet, so a checked state from XML produces no
            // onCheckedChanged call.
            cardChecked = typedArray.getBoolean(StyleableAttrs.switchCardViewChecked, false)
            typedArray.recycle()
        }
        viewBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged?.invoke(isChecked)
        }
    }

    fun setContent(content: View?) {
        // Clearing first means repeated calls replace content rather than stack it, and null
        // leaves the container empty and gone.
        viewBinding.content.removeAllViews()
        if (content != null) viewBinding.content.addView(content)
        viewBinding.content.visibleOrGone(content != null)
    }
}
