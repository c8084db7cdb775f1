/*
 * Sends events to Facebook App Events and maps consent to data processing options: an empty list
 * with consent, "LDU" without. The logger is created on the first track call.
 */
package net.wellavik.launcher.tracking.libraries

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.bravatec.android.lib.android.extensions.toBundle
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import java.io.Serializable

class FacebookTrackingLibrary(context: Context, consent: Boolean) : TrackingLibrary {

    /**
     * This block runs before the logger delegate is set up, which works only because
     * changePrivacyConsent never touches the logger.
     */
    init {
        changePrivacyConsent(consent)
    }

    private val logger: AppEventsLogger by lazy(FacebookLoggerInitializer(context))

    override fun changePrivacyConsent(newPrivacyConsent: Boolean) {
        // Without consent, data processing is limited with "LDU"
        FacebookSdk.setDataProcessingOptions(arrayOf<String>().takeIf { newPrivacyConsent } ?: arrayOf("LDU"))
    }

    override fun track(eventName: String, properties: Map<String, Serializable>?) {
        logger.logEvent(eventName, properties.toBundle())
    }

    private class FacebookLoggerInitializer(private val context: Context) : () -> AppEventsLogger {
        override fun invoke(): AppEventsLogger = AppEventsLogger.newLogger(context)
    }
}
