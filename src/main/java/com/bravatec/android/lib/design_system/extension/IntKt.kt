package com.bravatec.android.lib.design_system.extension

import android.content.res.Resources

/**
 * dp to pixels with the screen density, e.g. 16 at density 3 gives 48.
 */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
