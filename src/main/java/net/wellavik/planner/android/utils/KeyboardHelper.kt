/*
 * Declares keyboard helpers: hiding the keyboard on touches outside text fields, measuring the
 * visible window, and switching soft-input modes.
 */
package net.wellavik.planner.android.utils

import android.app.Activity
import android.view.View

interface KeyboardHelper {
    fun attachHideKeyboardListener(activity: Activity, view: View)
    fun isKeyboardVisible(rootView: View?): Boolean
    fun getVisibleHeight(rootView: View?): Int
    fun toggleAdjustMode(activity: Activity)
    fun setAdjustPan(activity: Activity)
    fun setAdjustResize(activity: Activity)
}
