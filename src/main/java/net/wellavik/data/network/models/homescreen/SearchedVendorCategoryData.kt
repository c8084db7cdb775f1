/*
 * A vendor category in SearchedVendorData: ids, icon and two URLs as nullable strings, plus
 * tracking.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorCategoryData(
    val title: String?,
    val thumbId: String?,
    val categId: String?,
    val categoryIcon: String?,
    val categoryURL: String?,
    val categoryURLTools: String?,
    val trackingParams: TrackingParamsData?
)
