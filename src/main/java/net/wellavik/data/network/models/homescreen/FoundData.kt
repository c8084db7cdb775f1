/*
 * A titled vendor with tracking; vendor is the only non-null field.
 */
package net.wellavik.data.network.models.homescreen

data class FoundData(val title: String?, val vendor: VendorInfoData, val trackingParams: TrackingParamsData?)
