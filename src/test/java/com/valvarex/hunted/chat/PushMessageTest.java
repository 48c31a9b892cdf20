/*
 * Feeds FCM messages straight to MyFireBaseMessagingService.onMessageReceived and checks, through
 * Robolectric's NotificationManager shadow, the notifications it posts: title, text, priority and
 * the intent a tap would open. signedIn runs before each test and keeps the user's id, so push()
 * can address a message to that account or to another. A message's body is either a JSON push
 * naming a type, an id and a user, or plain text. The last test follows a new token from
 * onNewToken into secure preferences, then through RegistrationIntentService to the backend and
 * the account in memory.
 */
package com.valvarex.hunted.chat;

import com.valvarex.hunted.login.Accounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.SplashActivity;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity;
import com.valvarex.hunted.domain.enums.NotificationType;
import com.valvarex.hunted.util.AndroidHelper;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private MyFireBaseMessagingService service;
    private ShadowNotificationManager notifications;
    /**
     * The signed-in job seeker's id; a JSON push naming it is meant for this account.
     */
    private String userId;

    @Before
    public void signedIn() {
        Accounts.signIn("sam@example.com", "Password1");
        userId = JobSeekerSingleton.getJobSeeker().getId();
        // Built through Robolectric so the service has the test application as its context.
        service = Robolectric.setupService(MyFireBaseMessagingService.class);
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Builds a RemoteMessage from a Bundle holding only the title and message keys, the two fields
     * these tests vary.
     */
    private void receive(String title, String message) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("message", message);
        service.onMessageReceived(new RemoteMessage(b));
    }

    /**
     * Built by hand with no escaping, so ids and users must not contain quotes. For example,
     * push(NEW_JOB, "u1", "job-3") gives {"message":"Open
     * it","interestId":"job-3","notificationType":"NEW_JOB","userId":"u1"}; the type goes by name
     * here, not by ordinal.
     */
    private String push(NotificationType type, String user, String id) {
        return "{\"message\":\"Open it\",\"interestId\":\"" + id + "\",\"notificationType\":\"" + type.name() + "\",\"userId\":\"" + user + "\"}";
    }

    /**
     * Waits for at least count notifications, then asserts exactly count, so an extra notification
     * fails the test. It returns the last one in the list.
     */
    private Notification posted(int count) {
        TestSupport.waitUntil(count + " notification(s)", () -> notifications.size() >= count);
        List<Notification> all = notifications.getAllNotifications();
        assertEquals(count, all.size());
        return all.get(count - 1);
    }

    /**
     * The intent saved in the content PendingIntent is the one a tap would launch.
     */
    private static Intent target(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void newJobMessageOpensTheJobFromSplash() {
        receive("A new job for you", push(NotificationType.NEW_JOB, userId, "job-3"));
        Notification n = posted(1);
        assertEquals("A new job for you", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Open it", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // New-job pushes are posted at the highest priority.
        assertEquals(NotificationCompat.PRIORITY_MAX, n.priority);
        Intent i = target(n);
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        // The tap leads through the splash, carrying the type's ordinal and the job's id, the same
        // extras the splash passes to home for a job link.
        assertEquals(NotificationType.NEW_JOB.ordinal(), i.getIntExtra("notificationType", -1));
        assertEquals("job-3", i.getStringExtra("JOB_ID"));
    }

    @Test
    public void articleMessageOpensTheArticle() {
        // An article push opens the article screen itself, not the splash, and marks that it came
        // from a notification.
        receive("New in the community", push(NotificationType.NEW_COMMUNITY_ARTICLE_NOTIFICATION, userId, "a1"));
        Intent i = target(posted(1));
        assertEquals(ArticleExtendedCardActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("a1", i.getStringExtra("articleId"));
        assertTrue(i.getBooleanExtra("redirect_from_notification", false));
    }

    @Test
    public void messageForAnotherAccountIsDroppedAndPlainTextFallsBack() {
        // This message names another user, so it is dropped. The one notification must therefore
        // come from the plain-text message after it.
        receive("Not yours", push(NotificationType.NEW_JOB, "someone-else", "job-3"));
        receive("Hello", "Plain text");
        Notification n = posted(1);
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Plain text opens with the GLOBAL_NOTIFICATION type.
        assertEquals(NotificationType.GLOBAL_NOTIFICATION.ordinal(), target(n).getIntExtra("notificationType", -1));
    }

    @Test
    public void aMessageNotInThePushFormatStillShowsItsTextAndAGuestGetsPlainMessages() {
        // JSON of another shape, with no type or user, still shows its message field as the text.
        receive("Hi", "{\"message\":\"Hello\",\"payload\":\"none\"}");
        assertEquals("Hello", posted(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Accounts.signOut();
        // Cleared so that posted(1) counts only the guest's notification; without this the earlier
        // one would make two.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancelAll();
        receive("Hello", "Plain text");
        assertEquals("Hello", posted(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void newTokenIsRegisteredWithTheBackend() throws Exception {
        // Every device has an id; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(service.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        // The token goes first to secure preferences, which the next wait polls through
        // storedToken.
        service.onNewToken("fcm-token-1");
        TestSupport.waitUntil("the token to be stored", () -> "fcm-token-1".equals(storedToken()));
        RegistrationIntentService registration = Robolectric.setupService(RegistrationIntentService.class);
        // The registration work is run by hand with an empty Intent, since nothing in the test
        // schedules it.
        registration.onHandleWork(new Intent());
        // The token must reach the backend for this e-mail and also be held by the account in
        // memory.
        TestSupport.waitUntil("the token to reach the backend",
                () -> TestHunterApplication.backend.pushTokens("sam@example.com").contains("fcm-token-1"));
        TestSupport.waitUntil("the account to hold the token", () -> JobSeekerSingleton.getJobSeeker().isTokenAlreadyExist("fcm-token-1"));
    }

    /**
     * Calls the suspend getStringOrDefault from Java through runBlocking: the lambda gets the
     * coroutine scope and the continuation, and passes the continuation as the suspend function's
     * last argument. The default is returned until a token has been stored, so the wait above
     * keeps polling until then.
     */
    private static String storedToken() {
        try {
            return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> AndroidHelper.getSecurePreferences().getStringOrDefault("FCM_TOKEN", "", cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
