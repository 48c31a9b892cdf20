/*
 * Handles notification actions on the IntentService worker thread. For the apply action it hops to
 * the main thread to dismiss the notification and confirm with a toast. When an apply token is
 * present, it also tracks the apply and sends it through GenericApiManager. With no network
 * connection it shows only a string-resource toast and leaves the notification in place.
 */
package com.valvarex.hunted.notification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.networking.GenericApiManager;
import com.valvarex.hunted.util.Logger;
import com.valvarex.hunted.util.Utils;

public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        String action = intent.getAction();
        // Only the apply action has a case; any other action string matches nothing and does
        // nothing.
        switch (action) {
            case "com.valvarex.hunted.applyjob":
                if (Utils.isNetworkConnected())
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            Logger.logDebug("1111 notification received  is " + intent.getIntExtra("com.valvarex.hunted.notificationId", 0));
                            // A missing notification id extra defaults to 0, which cancels the
                            // untagged notification with id 0.
                            NotificationManagerCompat.from(HunterApplication.getAppContext()).cancel
                                    (null, intent.getIntExtra("com.valvarex.hunted.notificationId", 0));
                            Toast.makeText(getBaseContext(), "Your application has been sent!",
                                    Toast.LENGTH_LONG).show();
                            // Tracking and the apply request both depend on a non-empty token;
                            // without one, only the dismissal and the toast happen.
                            if (!TextUtils.isEmpty(intent.getStringExtra("com.valvarex.hunted.notification.apply.token"))) {
                                NotificationMixpanelHelper.trackApply(intent.getStringExtra("jobId"));
                                GenericApiManager.
                                        applyToInstantMatchNotification(intent.getStringExtra("com.valvarex.hunted.notification.apply.token"));
                            }


                        }
                    });
                else
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showToast(getBaseContext(), getString(R.string.K1));
                        }
                    });
                break;
        }
    }
}
