/*
 * Holds a vendor layer's title, options, link and tracking parameters, any of which may be null.
 */
package net.wellavik.domain.homescreen.main.model

import net.wellavik.domain.common.model.TrackingParamsEntity

data class VendorLayerEntity (val title: String?, val options: OptionsEntity?, val link: LinkEntity?,
                              val trackingParams: TrackingParamsEntity?)
