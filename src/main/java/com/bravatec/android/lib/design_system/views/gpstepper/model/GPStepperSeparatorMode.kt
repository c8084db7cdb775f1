package com.bravatec.android.lib.design_system.views.gpstepper.model

import com.bravatec.android.lib.design_system.R

/**
 * How the line between two steps is painted: before the current step, or after it.
 */
enum class GPStepperSeparatorMode(val color: Int) {
    PREVIOUS(R.color.color_primary_400),
    NEXT(R.color.color_grey_300)
}
