/*
 * Listens for events from the headless consent interface by extending OTEventListener, and writes
 * each callback to the Android debug log under one shared tag. No callback changes state or
 * returns data, so the class only records what the consent banner, preference center and vendor
 * list report.
 */
package net.wellavik.planner.libs.lib_consent.model

import android.util.Log
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * Being open lets a subclass override single callbacks; an override that does not call super drops
 * that callback's log line.
 */
open class ConsentEventLogger : OTEventListener() {
    override fun onShowBanner(reason: OTUIDisplayReason?) {
        Log.d(TAG, "onShowBanner: $reason")
    }

    override fun onHideBanner() {
        Log.d(TAG, "onHideBanner")
    }

    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
        Log.d(TAG, "onShowPreferenceCenter: $reason")
    }

    override fun onHidePreferenceCenter() {
        Log.d(TAG, "onHidePreferenceCenter")
    }

    override fun onShowVendorList() {
        Log.d(TAG, "onShowVendorList")
    }

    override fun onHideVendorList() {
        Log.d(TAG, "onHideVendorList")
    }

    /**
     * A null interactionType is printed by the string template as the text null rather than
     * skipped.
     */
    override fun allSDKViewsDismissed(interactionType: String?) {
        Log.d(TAG, "allSDKViewsDismissed $interactionType")
    }

    /**
     * consentStatus is logged as the raw Int the listener receives, with no mapping to a named
     * state.
     */
    override fun onVendorListVendorConsentChanged(id: String?, consentStatus: Int) {
        Log.d(TAG, "onVendorListVendorConsentChanged: $id, $consentStatus")
    }

    override fun onVendorListVendorLegitimateInterestChanged(id: String?, consentStatus: Int) {
        Log.d(TAG, "onVendorListVendorLegitimateInterestChanged: $id, $consentStatus")
    }

    override fun onVendorConfirmChoices() {
        Log.d(TAG, "onVendorConfirmChoices")
    }

    override fun onPreferenceCenterPurposeConsentChanged(id: String?, consentStatus: Int) {
        Log.d(TAG, "onPreferenceCenterPurposeConsentChanged: $id, $consentStatus")
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, consentStatus: Int) {
        Log.d(TAG, "onPreferenceCenterPurposeLegitimateInterestChanged: $id, $consentStatus")
    }

    override fun onPreferenceCenterConfirmChoices() {
        Log.d(TAG, "onPreferenceCenterConfirmChoices")
    }

    override fun onPreferenceCenterRejectAll() {
        Log.d(TAG, "onPreferenceCenterRejectAll")
    }

    override fun onPreferenceCenterAcceptAll() {
        Log.d(TAG, "onPreferenceCenterAcceptAll")
    }

    override fun onBannerClickedRejectAll() {
        Log.d(TAG, "onBannerClickedRejectAll")
    }

    override fun onBannerClickedAcceptAll() {
        Log.d(TAG, "onBannerClickedAcceptAll")
    }

    companion object {
        /**
         * Every Log.d call in this class uses this tag, so filtering logcat on it shows all
         * consent events together.
         */
        const val TAG = "OneTrustPlanner"
    }
}
