/*
 * A SwitchCompat whose thumb and track tints can be set from optional XML attributes holding
 * color-state-list resources. When an attribute is missing or its resource resolves to null, the
 * tint falls back to defaultThumbTint or defaultTrackTint.
 */
package com.bravatec.android.lib.design_system.views.gpswitch

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.design_system.R
import com.bravatec.android.lib.design_system.extension.defaultThumbTint
import com.bravatec.android.lib.design_system.extension.defaultTrackTint

public class GPSwitch @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : SwitchCompat(context, attributeSet) {

    /**
     * -1 means no custom resource. It is the same sentinel that getResourceId returns for a
     * missing attribute and that the setters check.
     */
    private var customTrackTint: Int = -1
    private var customThumbTint: Int = -1

    init {
        // Runs only when the view is built with attributes. A switch created in code with a null
        // attributeSet never calls the setters and keeps SwitchCompat's own tints.
        attributeSet?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.GPSwitch
            ).apply {
                setCustomThumbTint(this.getResourceId(R.styleable.GPSwitch_customThumbTint, -1))

                setCustomTrackTint(this.getResourceId(R.styleable.GPSwitch_customTrackTint, -1))

                // The TypedArray must be recycled after both reads and must not be touched
                // afterwards.
                recycle()
            }
        }
    }

    private fun setCustomThumbTint(style: Int) {
        customThumbTint = style

        val colorStateList =
            if (style != -1) {
                ContextCompat.getColorStateList(context, customThumbTint)
            } else null

        // For example, if customThumbTint is absent, getResourceId gives -1, colorStateList stays
        // null and defaultThumbTint is applied.
        thumbTintList = colorStateList ?: defaultThumbTint
    }

    private fun setCustomTrackTint(style: Int) {
        customTrackTint = style

        val colorStateList =
            if (style != -1) {
                ContextCompat.getColorStateList(context, customTrackTint)
            } else null

        trackTintList = colorStateList ?: defaultTrackTint
    }
}
