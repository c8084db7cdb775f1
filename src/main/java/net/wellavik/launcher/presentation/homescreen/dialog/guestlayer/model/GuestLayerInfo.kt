/*
 * Guest layer data where countryId is required and fixed, while every other field is optional and
 * mutable.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model

import androidx.annotation.Keep

@Keep
data class GuestLayerInfo(
    var cityId: String? = null,
    var cityDesc: String? = null,
    val countryId: String,
    var weddingDate: Long? = null,
    var phone: String? = null
)
