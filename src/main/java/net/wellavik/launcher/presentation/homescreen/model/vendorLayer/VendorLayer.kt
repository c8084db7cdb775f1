/*
 * Sits at the top of the vendor layer tree: a title, nested options and link, and tracking
 * parameters, each of them nullable.
 */
package net.wellavik.launcher.presentation.homescreen.model.vendorLayer

import net.wellavik.launcher.presentation.homescreen.model.trackingparams.TrackingParams

data class VendorLayer(
    val title: String?,
    val options: Options?,
    val link: Link?,
    val trackingParams: TrackingParams?,
)
