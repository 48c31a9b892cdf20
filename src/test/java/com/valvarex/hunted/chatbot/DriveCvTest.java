/*
 * Follows the CV step of the chat into the file picker and chooses Google Drive. It then answers
 * the Google sign-in that the picker starts with an account built in the test. It waits for the
 * Drive listing on the picker fragment's view model and expects an auth error. It also checks that
 * the account was saved to secure preferences and that the picker handles the failure without
 * closing or asking again.
 */
package com.valvarex.hunted.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException;
import com.google.api.services.drive.DriveScopes;
import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.chatbot.file_picker.DriveViewModel;
import com.valvarex.hunted.chatbot.file_picker.FilePickerActivityNew;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.networking.ResponseWrapper;
import com.valvarex.hunted.sharecv.ShareCv;
import com.valvarex.hunted.util.AndroidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * CV from Google Drive, up to the Drive call. Google's sign-in host is not here: the test answers the sign-in request
 * with the SDK's own account type. Nor is Google Play services, so the Drive request's credential cannot get a token
 * for the account and the request fails before any connection is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveCvTest {
    @Test
    public void driveAsksGoogleSignInThenCallsDriveForTheAccount() {
        // The permission is granted on the shadow application before any screen starts, so every
        // later permission check sees it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity chat = ChatStepsTest.chatAtCv(Accounts.freshEmail());
        ChatStepsTest.cvRow(chat).firstButton.performClick();
        // Each screen is built from the intent its predecessor started for result, so the test
        // follows the app's real hand-offs from the chat to ShareCv and then to
        // FilePickerActivityNew.
        ShareCv screen = Robolectric.buildActivity(ShareCv.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        FragmentActivity files = Robolectric.buildActivity(FilePickerActivityNew.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ChatStepsTest.rowWithText(ChatStepsTest.root(files, RecyclerView.class), "Google Drive").performClick();

        // The sign-in is started asynchronously, so each poll runs queued work for 100 ms before
        // looking; peek leaves the request queued for the next line to take.
        TestSupport.waitUntil("the Google sign-in", () -> { Screens.later(100); return shadowOf(files).peekNextStartedActivityForResult() != null; });
        ShadowActivity.IntentForResult signIn = shadowOf(files).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.getComponent().getClassName());
        String email = "drive-" + Accounts.freshEmail();
        // The email is made unique with a prefix, and the account carries the Drive read-only
        // scope, so the Drive request is made for this account and the saved value can be matched
        // to it alone.
        GoogleSignInAccount account = GoogleSignInAccount.zab("g-" + email, "id-token", email, "Jo Bloggs", "Jo", "Bloggs",
                null, 0L, "g-" + email, Collections.singleton(new Scope(DriveScopes.DRIVE_READONLY)));
        // The account goes back under the "googleSignInAccount" extra with RESULT_OK, as a
        // successful sign-in result is read.
        shadowOf(files).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        Fragment drive = files.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment is the store owner, so the provider hands back the same DriveViewModel
        // instance the fragment already uses, not a new one.
        LiveData<ResponseWrapper<com.google.api.services.drive.model.FileList>> listed =
                new ViewModelProvider(drive).get(DriveViewModel.class).getFilesResult();
        TestSupport.waitUntil("the Drive call", () -> { Screens.later(100); return listed.getValue() != null; });
        // The cast fails the test with a ClassCastException if the listing came back as anything
        // but an error.
        Exception failure = ((ResponseWrapper.Error<?>) listed.getValue()).getException();
        assertTrue(String.valueOf(failure), failure instanceof GoogleAuthIOException);
        // getString on the secure preferences is a suspend function, so it runs under runBlocking
        // on a background thread, with an empty default when nothing was saved.
        String saved = TestSupport.onBackground(() -> (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> AndroidHelper.getSecurePreferences().getString("google_login_account_key", "", c)));
        assertTrue(saved, saved.contains(email));
        // The failure is handled: the loading bar goes, the screen stays and no second sign-in is asked.
        assertEquals(View.GONE, drive.requireView().findViewById(R.id.Q8).getVisibility());
        assertTrue(!files.isFinishing());
        assertNull(shadowOf(files).peekNextStartedActivityForResult());
    }
}
