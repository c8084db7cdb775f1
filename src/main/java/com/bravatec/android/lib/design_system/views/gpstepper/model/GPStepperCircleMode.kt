package com.bravatec.android.lib.design_system.views.gpstepper.model

import com.bravatec.android.lib.design_system.R

/**
 * How a step circle is painted: steps done, the current one, steps still ahead.
 */
enum class GPStepperCircleMode(val color: Int) {
    PREVIOUS(R.color.color_primary_400),
    CURRENT(R.color.color_primary),
    NEXT(R.color.color_grey_300)
}
