package net.wellavik.planner.features.gallery.models

import org.json.JSONObject

data class VendorInfo2(
    val useAnalytics: Boolean,
    val contactarUrl: String,
    val contactarAnchor: String,
    val useLead: Boolean,
    val phone: String,
    val reduced: String,
    val path: String,
    val idEmpresa: Int,
    val customDimensions: JSONObject?
) {
    /**
     * Replaces the generated data class toString and prints the label VendorInfo rather than
     * VendorInfo2.
     */
    override fun toString(): String =
        "VendorInfo(useAnalytics=" + useAnalytics + ", contactarUrl=" + contactarUrl +
            ", contactarAnchor=" + contactarAnchor + ", useLead=" + useLead + ", phone=" + phone +
            ", reduced=" + reduced + ", path=" + path + ", idEmpresa=" + idEmpresa +
            ", customDimensions=" + customDimensions + ")"
}
