/*
 * Context extensions that start ad initialization and forward its status to an optional listener,
 * and that store the restrict flag as an Int under the "gad_rdp" key in the default shared
 * preferences.
 */
package net.wellavik.planner.android.extensions

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import net.wellavik.planner.android.extensions.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.bravatec.android.lib.base.extensions.toInt

fun Context.initializeMobileAds(listener: ((InitializationStatus) -> Unit)? = null) {
    // When no listener is given, the initialization callback does nothing.
    MobileAds.initialize(this) { initializationStatus: InitializationStatus ->
        listener?.invoke(initializationStatus)
    }
}

fun Context.setRestrictDataProcessing(restrict: Boolean) {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)

    preferences.edit {
        putInt("gad_rdp", restrict.toInt)
    }
}
