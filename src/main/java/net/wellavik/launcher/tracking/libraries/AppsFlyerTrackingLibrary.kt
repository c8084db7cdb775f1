/*
 * Wraps the AppsFlyer SDK as a tracking library. The SDK instance is built lazily by
 * AppsFlyerInitializer; the init block forces it during construction by applying the starting
 * consent. The initializer passes the empty listener and the context, and sets the customer user
 * id only when it isn't null. Consent true restarts tracking; false stops it, and events go
 * straight to logEvent.
 */
package net.wellavik.launcher.tracking.libraries

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bravatec.android.lib.tracking.model.TrackingLibrary
import java.io.Serializable

class AppsFlyerTrackingLibrary(
    private val context: Context,
    devKey: String,
    customerUserID: String?,
    consent: Boolean
) : TrackingLibrary {

    // Conversion and attribution callbacks are not handled
    private val listener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
        }

        override fun onConversionDataFail(s: String) {
        }

        override fun onAppOpenAttribution(map: MutableMap<String, String>) {
        }

        override fun onAttributionFailure(s: String) {
        }
    }

    /**
     * The initializer reads listener, so listener must stay declared above the init block that
     * first touches this property.
     */
    private val appsFlyerLib: AppsFlyerLib by lazy(AppsFlyerInitializer(devKey, this, customerUserID))

    init {
        changePrivacyConsent(consent)
    }

    override fun changePrivacyConsent(newPrivacyConsent: Boolean) {
        with(appsFlyerLib) {
            if (newPrivacyConsent) {
                // Clears any earlier stop(true) before starting again, so consent can be granted
                // after being withdrawn.
                stop(false, context)
                start(context)
            } else {
                stop(true, context)
            }
        }
    }

    override fun track(eventName: String, properties: Map<String, Serializable>?) {
        appsFlyerLib.logEvent(context, eventName, properties)
    }

    private class AppsFlyerInitializer(
        private val devKey: String,
        private val library: AppsFlyerTrackingLibrary,
        private val customerUserId: String?
    ) : () -> AppsFlyerLib {
        override fun invoke(): AppsFlyerLib {
            return AppsFlyerLib.getInstance().init(devKey, library.listener, library.context).apply {
                customerUserId?.let { setCustomerUserId(it) }
            }
        }
    }
}
