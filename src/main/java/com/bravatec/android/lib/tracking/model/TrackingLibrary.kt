/*
 * Contract for one analytics backend: records named events with optional serializable properties
 * and receives privacy consent changes.
 */
package com.bravatec.android.lib.tracking.model

import java.io.Serializable

interface TrackingLibrary {
    fun track(
        name: String,
        properties: Map<String, Serializable>? = null
    )

    fun changePrivacyConsent(privacyConsent: Boolean)
}
