/*
 * Maps each banner alert severity to an icon drawable and a color resource, and the companion
 * turns a stored integer into a new instance of the matching subtype.
 */
package com.bravatec.android.lib.design_system.views.gpbanner.model

import com.bravatec.android.lib.design_system.R

sealed class GPBannerAlertType {

    abstract val icon: Int

    abstract val color: Int

    class Standard : GPBannerAlertType() {
        override val icon: Int = R.drawable.prism_ic_info

        override val color: Int = R.color.color_secondary_400
    }

    class Warning : GPBannerAlertType() {
        override val icon: Int = R.drawable.prism_ic_alert

        override val color: Int = R.color.color_orange_400
    }

    class Error : GPBannerAlertType() {
        override val icon: Int = R.drawable.prism_ic_circle_delete

        override val color: Int = R.color.color_error_400
    }

    companion object {
        /**
         * 0, 1 and 2 give Standard, Warning and Error; any other value returns null, so callers
         * pick their own default.
         */
        fun valueOf(value: Int): GPBannerAlertType? {
            return when (value) {
                0 -> Standard()
                1 -> Warning()
                2 -> Error()
                else -> null
            }
        }
    }
}
