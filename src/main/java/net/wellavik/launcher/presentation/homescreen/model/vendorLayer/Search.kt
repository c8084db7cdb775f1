/*
 * Holds the optional title, URL and tracking parameters for a vendor layer's search entry.
 */
package net.wellavik.launcher.presentation.homescreen.model.vendorLayer

import net.wellavik.launcher.presentation.homescreen.model.trackingparams.TrackingParams

data class Search(
    val title: String?,
    val url: String?,
    val trackingParams: TrackingParams?
)
