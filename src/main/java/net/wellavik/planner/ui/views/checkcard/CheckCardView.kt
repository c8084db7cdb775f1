/*
 * Material card holding a check icon, two text lines and an optional content area, all inflated
 * from CheckItemCardBinding directly into the card. The constructor takes the card's corner
 * radius, elevation and padding from dimension resources, and XML may supply the title, subtitle
 * and initial checked state. Setting cardChecked swaps the icon and calls onCheckedChanged only
 * when the value actually changes.
 */
package net.wellavik.planner.ui.views.checkcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.DimenResources
import net.wellavik.planner.ui.DrawableResources
import net.wellavik.planner.ui.StyleableAttrs
import net.wellavik.planner.ui.databinding.CheckItemCardBinding

class CheckCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(
    context,
    attrs, defStyleAttr
) {

    private val viewBinding: CheckItemCardBinding = CheckItemCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The title is shown in secondText, while the subtitle is shown in firstText.
     */
    var title: String? = null
        set(value) {
            field = value
            viewBinding.secondText.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            viewBinding.firstText.text = value
        }

    var onCheckedChanged: ((Boolean) -> Unit)? = null

    var cardChecked: Boolean = false
        set(value) {
            viewBinding.checkView.setImageResource(if (value) DrawableResources.ic_check_card_checked else DrawableResources.ic_check_unchecked)
            // The listener runs before the field is updated, so reading cardChecked inside it
            // still returns the previous value. During inflation the listener is still null, so
            // the XML state never triggers it.
            if (onCheckedChanged != null && value != field) onCheckedChanged?.invoke(value)
            field = value
        }

    fun setContent(view: View?) {
        // Earlier content is always removed first; passing null leaves the area empty and hidden.
        viewBinding.layout.removeAllViews()
        view?.let {
            viewBinding.layout.addView(view)
        }
        viewBinding.layout.visibleOrGone(view != null)
    }

    init {
        setRadius(context.resources.getDimension(DimenResources.card_corner_radius))
        cardElevation = context.resources.getDimension(DimenResources.card_elevation)
        // A single dimension, truncated to whole pixels, pads all four sides.
        context.resources.getDimension(DimenResources.card_content_padding).toInt().let { setContentPadding(it, it, it, it) }
        attrs?.let {
            context.obtainStyledAttributes(it, StyleableAttrs.CheckCardView, defStyleAttr, 0).let { a ->
                title = a.getString(StyleableAttrs.CheckCardView_title)
                subtitle = a.getString(StyleableAttrs.CheckCardView_subtitle)
                cardChecked = a.getBoolean(StyleableAttrs.CheckCardView_cardChecked, false)
                a.recycle()
            }
        }
    }
}
