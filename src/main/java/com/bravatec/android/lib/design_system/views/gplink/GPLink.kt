/*
 * A TextView link whose text and optional start icon are tinted by a two-color state list chosen
 * from its mode. The mode and icon come from XML attributes in init. The mode must be set before
 * the icon so the icon's tint matches.
 */
package com.bravatec.android.lib.design_system.views.gplink

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.extension.getColorStateList

@SuppressLint("AppCompatCustomView")
class GPLink @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.style.GPLink
) : TextView(context, attrs, defStyle, R.style.GPLink) {

    private var mode: GPLinkMode = GPLinkMode.NORMAL
    private var drawable: Drawable? = null

    /**
     * Pairs a resting color with a pressed color for the current mode: NORMAL uses primary shades
     * and DESTRUCTIVE uses error shades.
     */
    private fun getColorList(): ColorStateList {
        val cColorFull = when (mode) {
            GPLinkMode.NORMAL -> R.color.color_primary_400
            GPLinkMode.DESTRUCTIVE -> R.color.color_error_400
        }

        val cColorPressed = when (mode) {
            GPLinkMode.NORMAL -> R.color.color_primary_500
            GPLinkMode.DESTRUCTIVE -> R.color.color_error_500
        }

        return getColorStateList(cColorFull, cColorPressed)
    }

    private fun setDrawable(drawable: Drawable?) {
        // In DESTRUCTIVE mode the icon is remembered but never attached to the view.
        if (drawable != null && mode != GPLinkMode.DESTRUCTIVE) {
            drawable.setTintList(getColorList())
            // setCompoundDrawablesRelative does not size the drawable itself, so bounds must be
            // set first.
            drawable.setBounds(0, 0, 50, 50)
            this.setCompoundDrawablesRelative(drawable, null, null, null)
        }
        this.drawable = drawable
    }

    init {
        gravity = Gravity.CENTER
        compoundDrawablePadding = 18

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GPLink)

            // A missing attribute yields -1, which matches no mode, so the mode falls back to
            // NORMAL.
            mode = GPLinkMode.valueOf(
                typedArray.getInt(R.styleable.GPLink_linkMode, -1)
            ) ?: GPLinkMode.NORMAL

            setDrawable(typedArray.getDrawable(R.styleable.GPLink_android_src))

            typedArray.recycle()
        }
        setTextColor(getColorList())
    }
}
