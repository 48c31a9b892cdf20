// Stand-in for AppsFlyer's optional LVL (Google Play licence check) module, which no registry serves.
// The Play licensing service isn't here, so every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("The Play licensing service is not available"));
    }
}
