package net.wellavik.planner.android.utils

import android.os.Build

/**
 * Evaluated on each read; true from API 33 upward.
 */
val isAtLeastAndroid13: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

object VersionUtils {
    /** True from API 29 (Android 10) upward. */
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** From Android 10 apps write to shared storage without the storage permission. */
    fun hasScopedStorage(): Boolean = isAtLeastQ()

    fun isAtLeastAndroid13(): Boolean = isAtLeastAndroid13
}
