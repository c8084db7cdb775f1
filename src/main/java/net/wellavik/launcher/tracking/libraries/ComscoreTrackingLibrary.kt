package net.wellavik.launcher.tracking.libraries

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.bravatec.android.lib.base.extensions.toInt
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import java.io.Serializable

class ComscoreTrackingLibrary(
    context: Context,
    publisherId: String,
    consent: Boolean
) : TrackingLibrary {

    /**
     * The client this library registers; consent changes go to this same client. (Asking the SDK for
     * it again by publisher id finds nothing where the SDK's native part can't load, as on the test host.)
     */
    private val publisherConfiguration = PublisherConfiguration.Builder()
        .publisherId(publisherId)
        .build()

    /**
     * Client and consent label are configured before Analytics.start, so the first data sent
     * already carries the consent value.
     */
    init {
        Analytics.getConfiguration().run {
            addClient(publisherConfiguration)
            enableImplementationValidationMode()
            // The label holds the consent flag as its integer form.
            setPersistentLabel("cs_ucfr", consent.toInt.toString())
        }

        Analytics.start(context)
    }

    override fun changePrivacyConsent(newPrivacyConsent: Boolean) {
        publisherConfiguration.setPersistentLabel("cs_ucfr", newPrivacyConsent.toInt.toString())

        // Sends an event so the changed label reaches Comscore.
        Analytics.notifyHiddenEvent()
    }

    override fun track(eventName: String, properties: Map<String, Serializable>?) {
        // Events are not sent to Comscore
    }
}
