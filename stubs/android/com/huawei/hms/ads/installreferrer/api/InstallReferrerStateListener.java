// Stand-in for the callback interface of Huawei's install-referrer API (served by no registry here). The attribution
// SDK implements it in a class that a JVM verifies as soon as the SDK reads that class's state; the API's client
// itself is absent, so the SDK finds no Huawei store and never calls it, as on a device without one.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
