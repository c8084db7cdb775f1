package com.bravatec.android.lib.android.extensions

import android.content.res.Resources

/**
 * Converts dp to pixels with the screen density, e.g. 16 at density 3 gives 48.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density
