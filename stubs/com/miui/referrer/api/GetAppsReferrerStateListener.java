// Stand-in for Xiaomi's GetApps install-referrer client (AppsFlyer calls it when present), which no registry serves.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
