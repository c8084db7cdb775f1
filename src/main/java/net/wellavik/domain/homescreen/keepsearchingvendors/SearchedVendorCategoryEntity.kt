/*
 * Holds one category of the searched-vendors card, with non-null text fields and optional tracking
 * parameters.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors

import net.wellavik.domain.common.model.TrackingParamsEntity

data class SearchedVendorCategoryEntity(
    val title: String,
    val thumbId: String,
    val categoryId: String,
    val categoryIcon: String,
    val categoryURL: String,
    val categoryURLTools: String,
    val trackingParams: TrackingParamsEntity?
)
