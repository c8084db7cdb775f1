package net.wellavik.planner.android.utils

import android.os.Build

/**
 * Evaluated on each read; true from API 33 upward.
 */
val isAtLeastAndroid13: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
