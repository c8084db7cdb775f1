/*
 * A single round step marker whose fill color follows its mode, set by tinting the
 * GradientDrawable background of the inflated circle view.
 */
package com.bravatec.android.lib.design_system.views.gpstepper

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.design_system.databinding.GpStepperCircleBinding
import com.bravatec.android.lib.design_system.extension.color
import com.bravatec.android.lib.design_system.views.gpstepper.model.GPStepperCircleMode

internal class GPStepperCircle @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private val viewBinding = GpStepperCircleBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * If the background is not a GradientDrawable, the new mode is stored but the drawing does not
     * change.
     */
    var mode: GPStepperCircleMode = GPStepperCircleMode.CURRENT
        set(value) {
            field = value
            (viewBinding.circle.background as? GradientDrawable)
                ?.setColor(context.color(value.color))
        }

    /**
     * The property initializer does not run the setter, so this assignment is what first paints
     * the circle, in the NEXT color.
     */
    init {
        mode = GPStepperCircleMode.NEXT
    }
}
