/*
 * Models a banner as either plain or an alert that carries an alert type, built from two integers.
 */
package com.bravatec.android.lib.design_system.views.gpbanner.model

sealed class GPBannerType {

    object Default : GPBannerType()

    class Alert(val alertType: GPBannerAlertType) : GPBannerType()

    companion object {
        fun valueOf(type: Int, alertTypeValue: Int): GPBannerType {
            return if (type == 1) {
                // An unknown alert value falls back to Standard.
                Alert(GPBannerAlertType.valueOf(alertTypeValue) ?: GPBannerAlertType.Standard())
            } else {
                Default
            }
        }
    }
}
