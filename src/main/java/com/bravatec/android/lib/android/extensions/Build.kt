/*
 * Report whether the device's API level is at least Android 11 (R) or Android 13 (Tiramisu).
 */
package com.bravatec.android.lib.android.extensions

import android.os.Build

fun isRedVelvetOrGreater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun isTiramisuOrGreater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
