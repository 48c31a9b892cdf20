/*
 * Exercises the profile editing screen through its list of sections, reached either from a job
 * intent or from the home screen's Profile tab. Tests find a section by its view type, click
 * inside it, and play the started chat, CV or picture activity by handing a result back with
 * receiveResult. Each test then checks the visible rows, the dialogs shown, or the account's
 * record in the test backend. Chat-built profiles are stored in the data store before the tab
 * opens, so that the screen loads them.
 */
package com.valvarex.hunted.profileEdit;

import com.valvarex.hunted.login.Accounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.chatbot.ProfileChatTest;
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity;
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager;
import com.valvarex.hunted.domain.JobSeekerResponse;
import com.valvarex.hunted.networking.ResponseWrapper;
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.photo_picker.PhotoSupport;
import com.valvarex.hunted.photo_picker.PictureProTip;
import com.valvarex.hunted.profileEdit.helpers.EditProfileItemType;
import com.valvarex.hunted.sharecv.ShareCv;
import com.valvarex.hunted.util.AndroidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileEditTest {
    /**
     * The activity hosting the list. It is EditProfileActivity after open and HomeActivity after
     * openTab, and started activities and delivered results are read from it.
     */
    private Activity screen;
    /**
     * Set by sections once the list has loaded. row scrolls it and reads its bound holders.
     */
    private RecyclerView list;

    /** The profile as the job swipe opens it (HomeIntent.createJobIntent). */
    private void open() {
        // createJobIntent needs a live Activity as its context, so a plain Activity is built just
        // for that. The job carries only an id.
        Job job = new Job();
        job.setId("job-3");
        JobViewModel from = new JobViewModel();
        Intent intent = com.valvarex.hunted.home.HomeIntent.createJobIntent(
                Robolectric.buildActivity(Activity.class).setup().get(), job, from, "SWIPE_RIGHT");
        screen = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        sections();
    }

    /** The Profile tab, from the home screen's bottom navigation. */
    private void openTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.<BottomNavigationView>findViewById(R.id.z0).setSelectedItemId(R.id.navigation_profile);
        // Both checks are needed because a fragment can be current before its view exists.
        // sections then looks up the list through the activity.
        TestSupport.waitUntil("the profile tab", () -> home.getCurrentFragment() instanceof ProfileEdit && home.getCurrentFragment().getView() != null);
        screen = home;
        sections();
    }

    /** Stores the job seeker that the chat's answer carries, as the app does. */
    private static void store(LiveData<?> answer) {
        // A one-slot array lets the observer lambda hand back the value, since captured locals
        // must be effectively final.
        Object[] got = new Object[1];
        // observeForever needs no lifecycle owner, so it delivers without any screen being open.
        answer.observeForever(r -> got[0] = r);
        TestSupport.waitUntil("the chat's answer", () -> got[0] != null);
        // Only a Success answer passes this cast. Its job seeker is written to the data store
        // before openTab, so the tab shows that profile.
        DataStoreKeysHelper.storeJobSeeker(((ResponseWrapper.Success<JobSeekerResponse>) got[0]).getData().getJobSeeker());
    }

    private void sections() {
        list = screen.findViewById(R.id.O8);
        // The null check covers an adapter not yet attached. More than three items is taken as the
        // point at which the sections have loaded.
        TestSupport.waitUntil("the profile sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
    }

    /**
     * Finds the first position whose view type equals the enum's ordinal, so the adapter is
     * expected to use ordinals as view types. It scrolls there and waits for a bound holder,
     * because RecyclerView only binds positions near the screen. It returns the view with the
     * given id inside that row, or throws if no position has the type.
     */
    private View row(EditProfileItemType type, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type.ordinal()) {
                list.scrollToPosition(i);
                // at copies i because a lambda cannot capture the changing loop variable.
                int at = i;
                TestSupport.waitUntil(type + " row", () -> list.findViewHolderForAdapterPosition(at) != null);
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            }
        }
        throw new AssertionError("no " + type + " row");
    }

    @Test
    public void sectionIsEditedThroughTheChatAndTheProfileReloads() {
        Accounts.signInOnboarded();
        openTab();
        // Every position is checked, so no smart-apply section may appear anywhere for an
        // onboarded account.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            assertNotEquals(EditProfileItemType.SMART_APPLY.ordinal(), list.getAdapter().getItemViewType(i));

        // Clicking i3 in the language row must start the chat for a result, with the edit type and
        // the post-purpose flag in its extras.
        row(EditProfileItemType.EDIT_LANGUAGE, R.id.i3).performClick();
        ShadowActivity.IntentForResult chat = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(JulieNewChatActivity.class.getName(), chat.intent.getComponent().getClassName());
        assertEquals(EditProfileItemType.EDIT_LANGUAGE, chat.intent.getSerializableExtra("chat_edit_type"));
        assertTrue(chat.intent.getBooleanExtra("chat_post_purpose", false));

        // The chat's answer carries no extras, so only RESULT_OK drives the reload.
        shadowOf(screen).receiveResult(chat.intent, Activity.RESULT_OK, new Intent());
        // The reload counts as done once the list is filled again and V8 has gone.
        TestSupport.waitUntil("the profile to reload", () -> list.getAdapter().getItemCount() > 3
                && screen.findViewById(R.id.V8).getVisibility() == View.GONE);
        // Advancing the main looper by 300 ms runs posts delayed within that window, after which
        // the latest dialog must be showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Dialog updated = ShadowDialog.getLatestDialog();
        assertTrue(updated.isShowing());
    }

    @Test
    public void tabOpensForAProfileBuiltInTheChat() {
        // a typed job title with no end date or responsibilities, a qualification with no school, a typed language
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        // The profile is built by answering the chat and submitting it directly, and store saves
        // the returned job seeker for the tab to read.
        ProfileChatTest.answerAllBut();
        store(ChatBotApiManager.directChatSubmit());
        openTab();

        assertEquals("Jamie Fox", ((TextView) row(EditProfileItemType.EDIT_INTRODUCTION, R.id.qd)).getText().toString());
        View job = ((ViewGroup) row(EditProfileItemType.EDIT_EXPERIENCE, R.id.f)).getChildAt(0);
        assertEquals("Acme Kitchens", ((TextView) job.findViewById(R.id.M3)).getText().toString());
        // The typed job has no end date, so its date range must end in Now.
        assertTrue(((TextView) job.findViewById(R.id.N3)).getText().toString().endsWith("Now"));
        View school = ((ViewGroup) row(EditProfileItemType.EDIT_QUALIFICATION, R.id.g)).getChildAt(0);
        assertEquals("GCSE", ((TextView) school.findViewById(R.id.c1)).getText().toString());
        View skills = ((ViewGroup) row(EditProfileItemType.EDIT_SKILL, R.id.g)).getChildAt(0);
        assertEquals("Calm cook", ((TextView) skills.findViewById(R.id.G7)).getText().toString());
        // c1 in the skills row must show something other than the plain Skills heading.
        assertNotEquals("Skills", ((TextView) skills.findViewById(R.id.c1)).getText().toString());
        assertTrue(((TextView) row(EditProfileItemType.EDIT_LANGUAGE, R.id.xd)).getText().toString().startsWith("English"));
    }

    @Test
    public void profileLeftInPreviewIsSentFromTheTabAndTheWaitIsOver() {
        String email = Accounts.freshEmail();
        Accounts.signIn(email, "Password1");
        ProfileChatTest.answerAllBut();
        // previewChat leaves the profile unsent, so the tab offers the send button.
        store(ChatBotApiManager.previewChat());
        openTab();
        TextView send = screen.findViewById(R.id.a0);
        // isShown needs the view and every ancestor to be visible and attached, so this waits for
        // layout and not just for creation.
        TestSupport.waitUntil("the send button", send::isShown);
        assertEquals("Send my profile", send.getText().toString());

        send.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // the wait ends with the answer, not with the home screen's own job search
        Boolean[] waitingOnHome = new Boolean[1];
        ((NavHostFragment) ((HomeActivity) screen).getSupportFragmentManager().findFragmentById(R.id.F1)).getNavController()
                .addOnDestinationChangedListener((nav, to, args) -> { if (to.getId() == R.id.navigation_home) waitingOnHome[0] = wait.isShowing(); });
        // The listener records whether the wait dialog was still showing at the moment navigation
        // reaches navigation_home. The value stays null until then, so this waits for that
        // navigation.
        TestSupport.waitUntil("the home screen", () -> waitingOnHome[0] != null);
        // The backend's SUBMITTED state shows that the send went through; the next line then
        // requires that the dialog had closed before home opened.
        assertEquals("SUBMITTED", TestHunterApplication.backend.jobSeeker(email).get("profileState").getAsString());
        assertFalse(waitingOnHome[0]);
    }

    @Test
    public void uploadedCvIsDownloadedSharedAndReplaced() throws Exception {
        // The account gets a stored CV holding the PDF bytes from ShareCvTest, which opening the
        // profile then downloads to the resume file.
        TestHunterApplication.backend.markCvReady("sam@example.com", "sam-cv.pdf", com.valvarex.hunted.sharecv.ShareCvTest.PDF);
        Accounts.signIn("sam@example.com", "Password1");
        open();
        File saved = AndroidHelper.INSTANCE.getResumeFile();
        TestSupport.waitUntil("the CV download", () -> saved.length() > 0);
        // ISO-8859-1 maps each byte to one char, so the %PDF header is compared byte for byte.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // With a CV present, both O9 and Ka must be shown and carry text.
        for (int id : new int[]{R.id.O9, R.id.Ka})
            assertTrue(screen.<TextView>findViewById(id).isShown() && screen.<TextView>findViewById(id).getText().length() > 0);
        screen.findViewById(R.id.Ka).performClick();
        // Ka starts a chooser, and the intent wrapped in its EXTRA_INTENT must be a view action.
        Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());

        screen.findViewById(R.id.O9).performClick();
        ShadowActivity.IntentForResult replace = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ShareCv.class.getName(), replace.intent.getComponent().getClassName());
        assertTrue(replace.intent.getBooleanExtra("should_open_filechooser", false));
        // The result flags the CV as updated and carries an upload response. The screen must then
        // start the CV-extract chat, passing that response through unchanged.
        shadowOf(screen).receiveResult(replace.intent, Activity.RESULT_OK,
                new Intent().putExtra("is_cv_updated", true).putExtra("file_upload_response", "{\"status\":true}"));
        Intent extract = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditProfileItemType.EDIT_CV_EXTRACT, extract.getSerializableExtra("chat_edit_type"));
        assertEquals("{\"status\":true}", extract.getStringExtra("file_upload_response"));
    }

    @Test
    public void newProfilePictureIsPickedCroppedAndUploaded() throws Exception {
        Accounts.signIn("sam@example.com", "Password1");
        open();
        TextView header = (TextView) row(EditProfileItemType.EDIT_INTRODUCTION, R.id.f3);
        assertTrue(header.isShown() && header.getText().length() > 0);
        header.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The options list is found by searching the sheet's decor view, and the wait lets its
        // items be laid out.
        RecyclerView options = findRecycler(sheet.getWindow().getDecorView());
        TestSupport.waitUntil("the options", () -> options.getChildCount() > 0);
        String picture = screen.getString(R.string.B);
        // Only the option whose name equals string B is clicked. If none matches, no activity is
        // started and the next line fails.
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            if (picture.equals(((TextView) item.findViewById(R.id.name)).getText().toString())) item.findViewById(R.id.parentLayout).performClick();
        }
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureProTip.class.getName(), pick.intent.getComponent().getClassName());

        PhotoSupport.grantPhotoPermissions();
        // The tip screen is built from the intent the profile screen started, so its result
        // belongs to that request.
        PictureProTip tip = Robolectric.buildActivity(PictureProTip.class, pick.intent).setup().get();
        tip.findViewById(R.id.q4).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(tip).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File chosen = new File(tip.getCacheDir(), "gallery-photo.png");
        PhotoSupport.writePhoto(new java.io.FileOutputStream(chosen));
        // The gallery pick answers with a file URI to the photo written into the cache.
        shadowOf(tip).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Intent cropped = PhotoSupport.cropAndReturn(tip);

        // String.valueOf gives "null" for a missing entry, so the comparison still works when the
        // account had no picture.
        String before = String.valueOf(TestHunterApplication.backend.jobSeeker("sam@example.com").get("profilePicUrl"));
        // Handing the cropped result to the profile screen starts the upload. The wait ends when
        // the stored picture URL changes.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, cropped);
        TestSupport.waitUntil("the picture on the account", () -> !before.equals(
                String.valueOf(TestHunterApplication.backend.jobSeeker("sam@example.com").get("profilePicUrl"))));
    }

    /**
     * Depth-first search that returns the first RecyclerView in v's tree, v included, or null when
     * there is none.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
