// Stand-in for the callback interface of Xiaomi's GetApps install-referrer API (served by no registry here). The
// attribution SDK implements it in a class that a JVM verifies as soon as the SDK records an event; the API's client
// itself is absent, so the SDK finds no GetApps store and never calls it, as on a device without one.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
