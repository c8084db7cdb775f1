/*
 * Turns location permission results into follow-up actions. The general handler closes a
 * PermissionActivity and posts a denial event. The geolocation handler asks the current planner
 * screen to fetch or load the user's location. Both compute their returned Boolean the same way.
 */
package net.wellavik.launcher.utils

import android.Manifest
import android.app.Activity
import com.bravatec.android.lib.android.extensions.checkPermissionsResult
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.PlannerDeepNavigationController
import net.wellavik.launcher.presentation.screens.providers.VendorsTabView
import net.wellavik.launcher.presentation.screens.webview.LocationPermissionHelper
import net.wellavik.launcher.views.activities.PermissionActivity
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class DefaultPermissionResultHandler(
    private val plannerDeepNavigationController: PlannerDeepNavigationController,
    private val sharedEvents: EventsStore
) : PermissionResultHandler {

    override fun handlePermissionResult(activity: Activity, grantResults: IntArray): Boolean {
        // True only when grantResults passes checkPermissionsResult and no rationale would be
        // shown for fine location. The rationale check is always made against
        // ACCESS_FINE_LOCATION.
        val isLongClickPressed = !activity.shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_FINE_LOCATION
        ) && grantResults.checkPermissionsResult()
        (activity as? PermissionActivity)?.finish()
        if (!grantResults.checkPermissionsResult()) {
            sharedEvents.getGeolocationPermissionDenied().postValue(ConsumableEvent(true))
        }
        return isLongClickPressed
    }

    override fun handleGeolocationPermissionResult(
        activity: Activity,
        geolocationManager: LocationPermissionHelper,
        grantResults: IntArray
    ): Boolean {
        val isLongClickPressed = !activity.shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_FINE_LOCATION
        ) && grantResults.checkPermissionsResult()
        val currentScreen = plannerDeepNavigationController.getCurrentScreen()

        if (!grantResults.checkPermissionsResult()) {
            // When the check fails and a current screen exists, that screen is passed to
            // fetchLocation. A null screen leads to no call.
            currentScreen?.let(geolocationManager::fetchLocation)
        }else if (currentScreen is VendorsTabView) {
            currentScreen.getVendorsView().loadUserLocation()
        }
        return isLongClickPressed
    }
}
