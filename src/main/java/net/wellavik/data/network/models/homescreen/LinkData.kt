/*
 * A titled link with its own tracking; reused for buttons across many cards.
 */
package net.wellavik.data.network.models.homescreen

data class LinkData(val title: String?, val url: String?, val trackingParams: TrackingParamsData?)
