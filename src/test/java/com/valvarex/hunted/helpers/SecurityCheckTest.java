/*
 * Checks that SplashActivity, with a connected Wi-Fi network reported and JVM proxy properties
 * set, starts ErrorMessageActivity and signs the user out. The proxy properties are set only
 * around the splash launch and are cleared in a finally block. The error screen is then built from
 * the started intent, and its second text is checked against R.string.U2.
 */
package com.valvarex.hunted.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.ErrorMessageActivity;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.databinding.ErrorMessageLayoutBinding;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The security check every screen makes when it starts: a proxied device gets only the error screen. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckTest {
    @Test
    public void aProxiedDeviceIsSignedOutAndShownTheProxyMessage() {
        Accounts.signInOnboarded();
        Context app = RuntimeEnvironment.getApplication();
        // Reports a connected Wi-Fi network through the shadow ConnectivityManager, so the check
        // runs with an active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        System.setProperty("http.proxyHost", "proxy.example");
        System.setProperty("http.proxyPort", "8888");
        Intent error;
        // The finally block clears both properties even if setup throws, so they do not leak into
        // later tests in the same JVM.
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // The started intent is read inside the try block, while the proxy is still set.
            error = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(ErrorMessageActivity.class.getName(), error.getComponent().getClassName());
        // The wait polls because the sign-out is checked through JobSeekerSingleton rather than at
        // once.
        TestSupport.waitUntil("the user to be signed out", () -> JobSeekerSingleton.getJobSeeker() == null);

        ErrorMessageActivity screen = Robolectric.buildActivity(ErrorMessageActivity.class, error).setup().get();
        assertEquals(screen.getString(R.string.U2), ErrorMessageLayoutBinding.bind(Screens.content(screen)).secondText.getText().toString());
    }
}
