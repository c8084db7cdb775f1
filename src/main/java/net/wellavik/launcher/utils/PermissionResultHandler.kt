/*
 * Contract for turning raw permission grant results into app actions. Both methods return a
 * Boolean whose meaning is set by the implementation.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper

interface PermissionResultHandler {
    fun handlePermissionResult(activity: Activity, grantResults: IntArray): Boolean
    fun handleGeolocationPermissionResult(
        activity: Activity,
        geolocationManager: LocationPermissionHelper, grantResults: IntArray
    ): Boolean
}
