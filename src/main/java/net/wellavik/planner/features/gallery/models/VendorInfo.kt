/*
 * Holds vendor data for the gallery; every field is required except customDimensions, which stays
 * a raw JSONObject and may be null.
 */
package net.wellavik.planner.features.gallery.models

import org.json.JSONObject

data class VendorInfo(
    val useAnalytics: Boolean,
    val contactarUrl: String,
    val contactarAnchor: String,
    val useLead: Boolean,
    val phone: String,
    val reduced: String,
    val path: String,
    val idEmpresa: Int,
    val customDimensions: JSONObject?
)
