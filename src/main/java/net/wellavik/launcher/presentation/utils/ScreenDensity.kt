/*
 * Classifies the device screen by its display density in dpi.
 */
package net.wellavik.launcher.presentation.utils

import android.content.Context
import android.util.DisplayMetrics

class ScreenDensity {
    companion object {
        fun isXhdpiOrHigher(context: Context): Boolean = context.resources.displayMetrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH

        /**
         * Both bounds are exclusive: exactly 320 dpi (xhdpi) or 480 dpi (xxhdpi) returns false,
         * while 400 dpi returns true.
         */
        fun isBetweenXhdpiAndXxhdpi(context: Context): Boolean =
            context.resources.displayMetrics.densityDpi > DisplayMetrics.DENSITY_XHIGH &&
                context.resources.displayMetrics.densityDpi < DisplayMetrics.DENSITY_XXHIGH
    }
}
