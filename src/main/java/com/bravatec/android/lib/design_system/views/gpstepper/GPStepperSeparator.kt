/*
 * A connector line between two stepper circles, with its background painted in the color of its
 * mode.
 */
package com.bravatec.android.lib.design_system.views.gpstepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravatec.android.lib.design_system.databinding.GpStepperSeparatorBinding
import com.bravatec.android.lib.design_system.extension.color
import com.bravatec.android.lib.design_system.views.gpstepper.model.GPStepperSeparatorMode

internal class GPStepperSeparator @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private val viewBinding = GpStepperSeparatorBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * The initial PREVIOUS value is not applied to the view, because no setter runs at
     * construction. The color appears only once mode is assigned, which GPStepper does for each
     * separator it builds.
     */
    var mode: GPStepperSeparatorMode = GPStepperSeparatorMode.PREVIOUS
        set(value) {
            field = value
            viewBinding.root.setBackgroundColor(context.color(value.color))
        }
}
