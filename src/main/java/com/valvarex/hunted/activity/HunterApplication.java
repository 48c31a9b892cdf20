/*
 * Application subclass that runs process-wide startup. It stores the application context for
 * static access and calls the saved job-seeker getters. It clears referral data once the saved
 * timestamp is more than a week old, then sets up downloadable emoji fonts and the OneSignal and
 * AppsFlyer helpers. Static accessors hand out the context and the two API service interfaces from
 * their singletons; the context accessor returns null until onCreate has run.
 */
package com.valvarex.hunted.activity;

import android.app.Application;
import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;

import com.valvarex.hunted.R;
import com.valvarex.hunted.events.appsflyer.AppsFlyerSetupManager;
import com.valvarex.hunted.events.base.AttributionHelper;
import com.valvarex.hunted.events.onesignal.OneSignalHelper;
import com.valvarex.hunted.networking.ApiService;
import com.valvarex.hunted.networking.ApiServiceCommunity;
import com.valvarex.hunted.networking.CommunityRetrofitSingleton;
import com.valvarex.hunted.networking.RetrofitSingleton;
import com.valvarex.hunted.util.Logger;
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel;

import java.util.Calendar;

import org.json.JSONObject;

public class HunterApplication extends Application {
    /**
     * Assigned in onCreate; static so code without a Context can reach it through getAppContext.
     */
    private static Context appContext;

    /**
     * Builds an EmojiCompat config that fetches the emoji font through the Google Play services
     * font provider, replaces every emoji with the compat glyphs and hides the span indicator.
     * Both init callbacks only call the base class, so a failed font download is not reported
     * anywhere here.
     */
    public void initEmojiCompat() {
        // Setup EmojiCompat
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.a
        );
        EmojiCompat.Config config;
        config = new FontRequestEmojiCompatConfig(this, fontRequest);
        config
                .setReplaceAll(true)
                .setEmojiSpanIndicatorEnabled(false)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                    }

                    @Override
                    public void onInitialized() {
                        super.onInitialized();
                    }
                });

        EmojiCompat.init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // These getters are called only for their effect; their return values are discarded.
        JobSeekerViewModel.Companion.getJobSeekerJson();
        JobSeekerViewModel.Companion.getAuthToken();
        JobSeekerViewModel.Companion.getRefreshToken();
        JobSeekerViewModel.Companion.getApplicationCountry();
        JobSeekerViewModel.Companion.getFirstApplication();

        // A null or negative saved time means nothing is being tracked. Otherwise, if the time is
        // older than seven days (7*24*60*60*1000 = 604,800,000 ms, which still fits in an int), it
        // is reset to -1 and the saved referral parameters are replaced with an empty JSON object.
        Long timeInMillis = JobSeekerViewModel.Companion.getLastUtmSourceSavedTime();
        if (timeInMillis != null && timeInMillis > -1) {
            if (timeInMillis < Calendar.getInstance().getTimeInMillis() - (7 * 24 * 60 * 60 * 1000)) {
                JobSeekerViewModel.Companion.updateLastUtmSourceSavedTimeValue(-1L);
                AttributionHelper.INSTANCE.saveReferralParams(new JSONObject());
            }
        }

        initEmojiCompat();
        OneSignalHelper.initialize(this);
        AppsFlyerSetupManager.initialize(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.logDebug("Hunter Application has low memory..");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.logDebug("Hunter Application has terminated..");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.logDebug("Hunter Application is trimming memory..");
    }

    /**
     * Static shortcuts so callers get the Retrofit-backed service interfaces without holding the
     * singletons themselves.
     */
    public static ApiService getApiService() {
        return RetrofitSingleton.getInstance().getApiService();
    }

    public static ApiServiceCommunity getCommunityApiService() {
        return CommunityRetrofitSingleton.Companion.getOrCreate().getApiService();
    }


    public static Context getAppContext() {
        return appContext;
    }
}
