// Stand-in for Xiaomi's GetApps install-referrer client. The GetApps store isn't on this device, so the connection
// reports that the feature is not supported and the client never becomes ready.
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final Companion Companion = new Companion();

    public boolean isReady() {
        return false;
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        return new GetAppsReferrerDetails();
    }

    public void endConnection() {
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
