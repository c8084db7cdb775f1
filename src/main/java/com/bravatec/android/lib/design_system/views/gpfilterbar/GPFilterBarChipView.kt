/*
 * Draws a pill-shaped text chip for a filter bar that changes its colors and font weight with its
 * checked state. init applies the base look and then reads android:checked from XML. Each later
 * assignment to checked restyles the view through prepareStyle.
 */
package com.bravatec.android.lib.design_system.views.gpfilterbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.extension.toPx

class GPFilterBarChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The setter restyles the view before storing the value. The initial false does not go through
     * the setter, so no tint is applied until checked is assigned, either from XML attributes or
     * in code.
     */
    var checked: Boolean = false
        set(value) {
            prepareStyle(value)
            field = value
        }

    init {
        gravity = Gravity.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.proximanovaregular)
        textSize = 16.0f
        setBackgroundResource(R.drawable.prism_shape_filter_chip)
        setPadding(15.toPx, 0, 15.toPx, 0)

        attrs?.let {
            // The attributes are read once and recycled right away, as TypedArray requires.
            val attributes = context.obtainStyledAttributes(it, R.styleable.GPFilterBarChipView, defStyleAttr, 0)
            checked = attributes.getBoolean(
                R.styleable.GPFilterBarChipView_android_checked,
                false
            )
            attributes.recycle()
        }
    }

    private fun prepareStyle(value: Boolean) {
        // Checked uses a primary 400 tint and text with a semibold font. Unchecked uses a grey 300
        // tint, grey 600 text and the regular font.
        val backgroundColor = if (value) R.color.color_primary_400 else R.color.color_grey_300
        val textColor = if (value) R.color.color_primary_400 else R.color.color_grey_600
        val typeface = if (value) R.font.proximanovasemibold else R.font.proximanovaregular

        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor))
        this.typeface = ResourcesCompat.getFont(context, typeface)
        setTextColor(ContextCompat.getColor(context, textColor))
    }
}
