// Stand-in for the headless consent SDK's entry class (com.lansano.otpublishers.headless, served by no registry).
// No UI and no network: it keeps the consent choices per category group id ("C0001"...) in the app's private
// preferences file "ot_consent_choices" (group id -> status: 1 given, 0 refused) and reports them back. A choice
// stored there while listeners are registered is reported to them as confirmed choices.
package com.lansano.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {
    public static final String CHOICES_FILE = "ot_consent_choices";

    private final SharedPreferences choices;
    private final List<OTEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;
    private final SharedPreferences.OnSharedPreferenceChangeListener choiceListener = (prefs, key) -> {
        for (OTEventListener listener : listeners) listener.onPreferenceCenterConfirmChoices();
    };

    public OTPublishersHeadlessSDK(Context context) {
        choices = context.getApplicationContext().getSharedPreferences(CHOICES_FILE, Context.MODE_PRIVATE);
    }

    /** Nothing to download: the choices are local, so a start always succeeds. */
    public void startSDK(String cdnLocation, String domainId, String language, Object params, OTCallback callback) {
        started = true;
        if (callback != null) callback.onSuccess(new OTResponse(200, "started for " + domainId + " (" + language + ")"));
    }

    public void addEventListener(OTEventListener listener) {
        if (listeners.isEmpty()) choices.registerOnSharedPreferenceChangeListener(choiceListener);
        listeners.add(listener);
    }

    /** The banner is due while no choice has been stored. */
    public boolean shouldShowBanner() {
        return choices.getAll().isEmpty();
    }

    public void showBannerUI(Activity activity) {
        OTUIDisplayReason reason = new OTUIDisplayReason("banner requested, no consent UI in this build");
        for (OTEventListener listener : listeners) listener.onShowBanner(reason);
    }

    public void showPreferenceCenterUI(Activity activity) {
        OTUIDisplayReason reason = new OTUIDisplayReason("preference center requested, no consent UI in this build");
        for (OTEventListener listener : listeners) listener.onShowPreferenceCenter(reason);
    }

    /** The stored status of the group, 0 (not given) when no choice was stored. */
    public int getConsentStatusForGroupId(String groupId) {
        return groupId == null ? 0 : choices.getInt(groupId, 0);
    }

    /** A script that hands the stored choices to a web page; null before the start. */
    public String getOtConsentJSForWebView() {
        if (!started) return null;
        StringBuilder json = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<>(choices.getAll()).entrySet()) {
            if (json.length() > 0) json.append(',');
            json.append('"').append(entry.getKey()).append("\":").append(entry.getValue());
        }
        return "window.OTConsentChoices = {" + json + "};";
    }
}
