// Stand-in for the consent SDK's event listener (com.lansano.otpublishers.headless, served by no registry):
// every event does nothing unless overridden.
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public abstract class OTEventListener {
    public void onShowBanner(OTUIDisplayReason reason) {}
    public void onHideBanner() {}
    public void onShowPreferenceCenter(OTUIDisplayReason reason) {}
    public void onHidePreferenceCenter() {}
    public void onShowVendorList() {}
    public void onHideVendorList() {}
    public void allSDKViewsDismissed(String interactionType) {}
    public void onVendorListVendorConsentChanged(String id, int consentStatus) {}
    public void onVendorListVendorLegitimateInterestChanged(String id, int consentStatus) {}
    public void onVendorConfirmChoices() {}
    public void onPreferenceCenterPurposeConsentChanged(String id, int consentStatus) {}
    public void onPreferenceCenterPurposeLegitimateInterestChanged(String id, int consentStatus) {}
    public void onPreferenceCenterConfirmChoices() {}
    public void onPreferenceCenterRejectAll() {}
    public void onPreferenceCenterAcceptAll() {}
    public void onBannerClickedRejectAll() {}
    public void onBannerClickedAcceptAll() {}
}
