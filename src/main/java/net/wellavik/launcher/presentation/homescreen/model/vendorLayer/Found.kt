/*
 * Holds the optional title, vendor category details and tracking parameters for the found entry of
 * vendor options.
 */
package net.wellavik.launcher.presentation.homescreen.model.vendorLayer

import net.wellavik.launcher.presentation.homescreen.model.trackingparams.TrackingParams

data class Found(
    val title: String?,
    val vendor: VendorInfo?,
    val trackingParams: TrackingParams?
)
