/*
 * Passes consent to both the Analytics and Crashlytics collection flags, and logs events with
 * spaces turned into underscores, so "open home" is sent as "open_home".
 */
package net.wellavik.launcher.tracking.libraries

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravatec.android.lib.android.extensions.toBundle
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import java.io.Serializable

class FirebaseTrackingLibrary(
    consent: Boolean,
    private val analytics: Lazy<FirebaseAnalytics>
) : TrackingLibrary {

    /**
     * Reading analytics.value here resolves the lazy Analytics instance at construction, not at
     * the first event.
     */
    init {
        changePrivacyConsent(consent)
    }

    override fun changePrivacyConsent(newPrivacyConsent: Boolean) {
        analytics.value.setAnalyticsCollectionEnabled(newPrivacyConsent)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(newPrivacyConsent)
    }

    override fun track(eventName: String, properties: Map<String, Serializable>?) {
        analytics.value.logEvent(eventName.replace(" ", "_"), properties.toBundle())
    }
}
