/*
 * Coordinates location permission, a one-shot location fetch and persisted prompt and city state
 * for web screens. fetchLocation first marks the update as done in preferences. It then subscribes
 * to a network-provider request that combines a last known fix (2-hour setting) with a fresh
 * request (5-second setting). A fix with non-zero coordinates is cached in lastLocation and pushed
 * to a WebFragment page through JavaScript or to a VendorsTabView. Permission prompts are gated by
 * a stored timestamp, so one opens only when none is recorded or the last is more than three days
 * from now. The selected city is stored as five strings plus a home flag.
 */
package net.wellavik.launcher.presentation.screens.webview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bravatec.android.lib.navigation.interfaces.DeepScreen
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.launcher.presentation.core.ViewModelScreen
import net.wellavik.launcher.presentation.core.WebFragment
import net.wellavik.launcher.presentation.core.navigation.PermissionLauncher
import net.wellavik.launcher.presentation.screens.providers.VendorsTabView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import ru.solodovnikov.rx2locationmanager.IgnoreErrorTransformer
import ru.solodovnikov.rx2locationmanager.LocationRequestBuilder
import ru.solodovnikov.rx2locationmanager.LocationTime
import timber.log.Timber

/**
 * Handles location permission, tracking and preferences logic.
 */
@Suppress("TooManyFunctions")
class LocationPermissionHelper(
    private val appContext: Context,
    private val navigator: PermissionLauncher,
    private val vendorsTabHomeUrl: String,
    private val flagSystemManager: FeatureFlags,
    private val preferencesProvider: PreferencesProvider
) {
    /**
     * Held only in memory. It is set only by fetchLocation with non-zero coordinates and reset by
     * clearLastLocation, and the text getters and hasValidLocation read it.
     */
    private var lastLocation: Location? = null

    fun clearLastLocation() {
        lastLocation = null
    }

    fun fetchLocation(screen: DeepScreen) {
        // The flag is written before the request starts, so even a failed or empty fetch makes
        // hasCompletedLocationUpdate true and stops requestLocationIfNeeded from fetching again.
        markUpdateLocationDone()

        LocationRequestBuilder(appContext)
            .addLastLocation(
                LocationManager.NETWORK_PROVIDER,
                LocationTime(2, TimeUnit.HOURS),
                IgnoreErrorTransformer(null)
            ).addRequestLocation(
                LocationManager.NETWORK_PROVIDER,
                LocationTime(5, TimeUnit.SECONDS),
                IgnoreErrorTransformer(null)
            ).setDefaultLocation(Location(LocationManager.NETWORK_PROVIDER))
            .create()
            .subscribe(
                { location ->
                    try {
                        // A fix with latitude or longitude exactly 0.0 is dropped. This includes
                        // the default Location passed to setDefaultLocation, whose coordinates
                        // stay at 0.0, so a fallback never overwrites lastLocation.
                        if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                            lastLocation = location
                            if (screen is WebFragment) {
                                // For a fix of 10.5, -20.25 the page runs
                                // mobile_common_geoLocation({ coords: {latitude: 10.5, longitude:
                                // -20.25}, ... }). If that throws inside the page, the catch calls
                                // androidAppUsersProxy.appRemoveGeolocationPermission instead.
                                screen.webView?.runJavascript(
                                        "try {mobile_common_geoLocation({ coords: {latitude: ${location.latitude}, longitude: ${location.longitude}}, timestamp: Date.now() }) } " +
                                            "catch(err) { androidAppUsersProxy.appRemoveGeolocationPermission(); }"
                                    )
                            }
                            (screen as? VendorsTabView)?.loadUserLocation()
                        }
                    } catch (ex: Throwable) {
                        // Exceptions thrown while handling a fix are printed here and do not reach
                        // the error callback below, which only logs stream errors.
                        ex.printStackTrace()
                    }
                },
                { error -> Timber.d(error) }
            )
    }

    /**
     * Conditionally requests location updates and injects JavaScript if needed.
     *
     * @param view The screen to request location for
     */
    fun requestLocationIfNeeded(view: ViewModelScreen) {
        // Fetches only when permission is granted and no earlier fetch has set the completed flag;
        // updateLocationForScreen skips the flag check.
        if (hasFineLocationPermission() && !hasCompletedLocationUpdate()) {
            fetchLocation(view)
        }
    }

    fun clearSelectedCity() {
        // Passing null writes null to all five city strings and false to the home flag.
        saveSelectedCity(null)
    }

    /**
     * Gets the geo preferences ID.
     * @return The geo preferences ID string
     */
    fun getGeoPreferencesId(): String =
        preferencesProvider.getString(key = "PREFERENCE_KEY_GEO_PREFERENCES_ID", defaultValue = "") ?: ""

    /**
     * Returns null when nothing is cached or either coordinate is 0.0. A fix of 10.5, 0.0 gives
     * null even though the latitude is non-zero.
     */
    fun getLatitudeText(): String? = lastLocation?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }?.latitude?.toString()

    fun getLongitudeText(): String? = lastLocation?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }?.longitude?.toString()

    /**
     * Checks if the permission prompt is expired.
     * @return True if the prompt is expired, false otherwise
     */
    fun isPermissionPromptExpired(): Boolean {
        // 3 * 24 * 60 * 60_000 = 259,200,000 ms, which is three days.
        val ITS_EXPIRED = ((3 * 24) * 60) * 60_000L
        val promptTime =
            preferencesProvider.getLong(
                key = "permissionActivityDateAppearance",
                defaultValue = -1L
            )
        // abs makes a stored time in the future count too. With no stored date the -1 default
        // differs from now by far more than three days, so this returns true.
        return abs(promptTime - Date().time) > ITS_EXPIRED
    }

    fun hasCompletedLocationUpdate(): Boolean =
        preferencesProvider.getBoolean(key = "hasDoneUpdateLocation", defaultValue = false)

    /**
     * Checks if the app has ACCESS_FINE_LOCATION permission.
     * @return True if the app has ACCESS_FINE_LOCATION permission, false otherwise
     */
    fun hasFineLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    fun isLocationProviderEnabled(): Boolean {
        val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either the GPS provider or the network provider being enabled is enough, although
        // fetchLocation itself only asks the network provider.
        return (gpsProvider || networkProvider)
    }

    fun hasValidLocation(): Boolean =
        (lastLocation != null && lastLocation!!.latitude != 0.0 && lastLocation!!.longitude != 0.0)

    fun hasPermissionPromptDate(): Boolean =
        preferencesProvider.getLong(
            key = "permissionActivityDateAppearance",
            defaultValue = -1L
        ) != -1L

    /**
     * True only for requestType 1 and a URL containing vendorsTabHomeUrl anywhere as a substring.
     */
    fun isVendorsTabUrl(
        localUrl: String,
        requestType: Int
    ): Boolean = requestType == 1 && localUrl.contains(vendorsTabHomeUrl)

    /** Prompt location permission if not granted. */
    fun promptLocationPermission(context: Context) {
        if (!hasFineLocationPermission()) {
            // Uses request code -1 and, like every prompt, still passes through the date gate in
            // navigateWithRequestCode.
            navigateWithRequestCode(context, -1)
        }
    }

    /** Navigate with request code for location permission. */
    fun navigateWithRequestCode(
        context: Context,
        requestCode: Int
    ) {
        // This method does not record a new date, so the three-day gate only takes effect once
        // savePermissionPromptDate is called. An IllegalStateException from the navigator is
        // swallowed and no prompt is shown.
        if (!hasPermissionPromptDate() || isPermissionPromptExpired()) {
            try {
                navigator.openPermissionForResult(context, requestCode)
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    /** Handle URL navigation for permission requests. */
    fun handleUrlNavigation(
        context: Context,
        urlString: String,
        requestCode: Int,
        requestType: Int
    ) {
        // Both conditions must hold: a vendors-tab URL with requestType 1, and fine location not
        // yet granted.
        if (isVendorsTabUrl(urlString, requestType)) {
            if (!hasFineLocationPermission()) {
                navigateWithRequestCode(context, requestCode)
            }
        }
    }

    /** Save the permission prompt date to preferences. */
    fun savePermissionPromptDate() {
        preferencesProvider.putLong(
            key = "permissionActivityDateAppearance",
            value = Date().time
        )
    }

    fun markUpdateLocationDone() {
        preferencesProvider.putBoolean(
            key = "hasDoneUpdateLocation",
            value = true
        )
    }

    /**
     * Gets the last selected city from preferences.
     * @return The last selected city, or null if not found
     */
    @Suppress("ComplexMethod", "CyclomaticComplexMethod")
    fun getLastSelectedCity(): Provider.City? {
        // Each key may be absent, so every field of the City can be null.
        val regionId = preferencesProvider.getString(key = "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_ID")
        val townId = preferencesProvider.getString(key = "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_ID")
        val geozoneId = preferencesProvider.getString(key = "PREFERENCE_KEY_LAST_CITY_SELECTED_GEOZONE_ID")
        val regionName = preferencesProvider.getString(key = "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_NAME")
        val townName = preferencesProvider.getString(key = "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_NAME")
        val lastSelectedCity =
            Provider.City(
                regionName = regionName,
                townName = townName,
                regionId = regionId,
                townId = townId,
                geozoneId = geozoneId
            )
        // The home flag is only read when the feature flag is on; otherwise home keeps whatever
        // value City gives it.
        if (flagSystemManager.isLastCityHomeEnabled()) {
            lastSelectedCity.home = preferencesProvider.getBoolean(key = "PREFERENCE_KEY_LAST_CITY_SELECTED_IS_HOME")
        }
        // Returns null when all five stored fields are null. A stored home flag alone does not
        // make a city.
        return lastSelectedCity.takeIf {
            it.regionId != null || it.townId != null || it.geozoneId != null || it.regionName != null || it.townName != null
        }
    }

    fun requestFineLocationPermission(activity: Activity?) {
        // A null activity means no request is made. Results arrive in the activity's permission
        // callback with request code 2.
        activity?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2) }
    }

    /**
     * Unlike requestLocationIfNeeded, this fetches even when an update is already marked done, and
     * asks for permission when it is missing.
     */
    fun updateLocationForScreen(screen: ViewModelScreen) {
        if (hasFineLocationPermission()) {
            fetchLocation(screen)
        } else {
            requestFineLocationPermission(screen.hostActivity)
        }
    }

    /**
     * Saves the geo preferences ID to preferences.
     * @param geoPreferencesId The geo preferences ID to save
     */
    fun saveGeoPreferencesId(geoPreferencesId: String?) {
        // Null or empty input is ignored and the previous value kept, so this method cannot clear
        // the stored ID.
        if (!geoPreferencesId.isNullOrEmpty()) {
            preferencesProvider.putString(
                key = "PREFERENCE_KEY_GEO_PREFERENCES_ID",
                value = geoPreferencesId
            )
        }
    }

    /**
     * Saves the selected city to preferences.
     * @param city The city to save
     */
    fun saveSelectedCity(city: Provider.City?) {
        // Each field is written even when null, so saving a partial city clears the keys it lacks
        // instead of keeping old values.
        preferencesProvider.putString(
            key = "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_ID",
            value = city?.regionId
        )
        preferencesProvider.putString(
            key = "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_ID",
            value = city?.townId
        )
        preferencesProvider.putString(
            key = "PREFERENCE_KEY_LAST_CITY_SELECTED_GEOZONE_ID",
            value = city?.geozoneId
        )
        preferencesProvider.putString(
            key = "PREFERENCE_KEY_LAST_CITY_SELECTED_REGION_NAME",
            value = city?.regionName
        )
        preferencesProvider.putString(
            key = "PREFERENCE_KEY_LAST_CITY_SELECTED_TOWN_NAME",
            value = city?.townName
        )
        preferencesProvider.putBoolean(
            key = "PREFERENCE_KEY_LAST_CITY_SELECTED_IS_HOME",
            value = city?.home ?: false
        )
    }
}
