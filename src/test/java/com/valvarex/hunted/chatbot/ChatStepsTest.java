/*
 * Walks the profile chat's steps through the screens each one opens. These cover a job title with
 * its responsibilities, languages, a CV given by local file, e-mail, scan or system picker, the
 * profile picture and a qualification. Each test builds the screen a step starts, works it through
 * view bindings, then hands its result back by hand. Screens started for a result get it through
 * ShadowActivity.receiveResult, and the chat gets it through its ActivityResultRegistry with the
 * launcher's request code. The test then checks the row the chat adds next or what the backend now
 * holds. Many polls call Screens.later inside their lambdas so delayed work gets its turn between
 * checks.
 */
package com.valvarex.hunted.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scanlibrary.ScanActivity;
import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.chatbot.constants.ChatItemType;
import com.valvarex.hunted.chatbot.models.ProfilePictureViewModel;
import com.valvarex.hunted.chatbot.file_picker.FilePickerActivityNew;
import com.valvarex.hunted.chatbot.job_title.JobTitleActivity;
import com.valvarex.hunted.chatbot.job_title.helpers.JobTitleIntentHelper;
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity;
import com.valvarex.hunted.chatbot.language.LanguageSelectionActivity;
import com.valvarex.hunted.chatbot.wok_experience.OpenAiResponsibilityFragmentView;
import com.valvarex.hunted.chatbot.wok_experience.WorkResponsibilityActivity;
import com.valvarex.hunted.chatbot.wok_experience.WriteResponsibilityFragmentView;
import com.valvarex.hunted.databinding.JobTitleContentLayoutBinding;
import com.valvarex.hunted.databinding.JulieButtonAndLinkLayoutBinding;
import com.valvarex.hunted.databinding.JulieChatbotQualificationDetailsLayoutBinding;
import com.valvarex.hunted.databinding.JulieLanguageItemLayoutBinding;
import com.valvarex.hunted.databinding.JulieUserProfileItemLayoutBinding;
import com.valvarex.hunted.databinding.OpenAiResponsibilityFragmentBinding;
import com.valvarex.hunted.databinding.WriteResponsibilityFragmentBinding;
import com.valvarex.hunted.domain.JobTitleResponse;
import com.valvarex.hunted.domain.enums.PsychometricChatDto;
import com.valvarex.hunted.home.HomeIntent;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.login.new_login.sign_in_link_wait.SignInLinkWaitActivity;
import com.valvarex.hunted.photo_picker.PhotoSupport;
import com.valvarex.hunted.photo_picker.PictureProTip;
import com.valvarex.hunted.profileEdit.model.SubSectionModel;
import com.valvarex.hunted.sharecv.ShareCv;
import com.valvarex.hunted.sharecv.ShareCvTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatStepsTest {
    /** The job title screen as the chat's experience question opens it, with the given text typed in. */
    static JobTitleActivity titleTyped(String text) {
        Accounts.signInOnboarded();
        PsychometricChatDto dto = new PsychometricChatDto();
        // The company name travels in the DTO the chat would pass to the title screen.
        dto.setCompanyName("Acme Kitchens");
        // The 3 here comes back as ADAPTER_ITEM_POSITION in answerOf, so the two numbers must
        // change together.
        JobTitleActivity titles = Robolectric.buildActivity(JobTitleActivity.class,
                JobTitleIntentHelper.createJobTitleIntent(dto, 3, null, false)).setup().get();
        // Typing into the title field is what the tests then wait on, either for search results or
        // for the own-title row.
        JobTitleContentLayoutBinding.bind(titles.findViewById(R.id.job_selection_layout)).topviewLayout.titleInput.setText(text);
        return titles;
    }

    /** Hands the responsibilities screen's result back to the job title screen and returns the chat answer. */
    static JobTitleResponse answerOf(JobTitleActivity titles, Intent started, Activity work) {
        // The responsibilities screen finishing is the sign its result is set.
        TestSupport.waitUntil("the responsibilities to be chosen", work::isFinishing);
        ShadowActivity shadow = shadowOf(work);
        // The result is handed back with the very intent the title screen started, so the title
        // screen's result callback runs as the system would run it.
        shadowOf(titles).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        // With the responsibilities in hand, the title screen finishes at once and carries the
        // chat answer.
        assertTrue(titles.isFinishing());
        Intent back = shadowOf(titles).getResultIntent();
        // The 3 given in titleTyped.
        assertEquals(3, back.getIntExtra("ADAPTER_ITEM_POSITION", -1));
        PsychometricChatDto dto = back.getParcelableExtra("CHAT_DTO");
        // The answer inside CHAT_DTO is a JSON string, decoded here into JobTitleResponse.
        return new Gson().fromJson(dto.getAnswer(), JobTitleResponse.class);
    }

    /** The shown view of the given type (a fragment's root inside the screen). */
    static <T extends View> T root(Activity activity, Class<T> type) {
        // Each poll lets 50 ms pass so fragment transactions can run. The search is done once more
        // after the wait to return the view.
        TestSupport.waitUntil(type.getSimpleName(), () -> { Screens.later(50); return find(Screens.content(activity), type) != null; });
        return find(Screens.content(activity), type);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null if the tree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void jobTitleIsSearchedAndOwnResponsibilitiesWritten() {
        JobTitleActivity titles = titleTyped("Che");
        ListView list = titles.findViewById(R.id.W6);
        // The own-title row sits last, as the next test clicks it at getCount() - 1, so more than
        // one row means at least one search result arrived.
        TestSupport.waitUntil("search results", () -> { Screens.later(100); return list.getCount() > 1; });
        // Row 0 is the first search result, and its view is made through the adapter because
        // performItemClick needs one.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        // This intent is used both to build the responsibilities screen and to match its result
        // later.
        Intent started = shadowOf(titles).getNextStartedActivity();
        Activity work = Robolectric.buildActivity(WorkResponsibilityActivity.class, started).setup().get();
        WriteResponsibilityFragmentBinding write = WriteResponsibilityFragmentBinding.bind(root(work, WriteResponsibilityFragmentView.class));
        // The question names the chosen title, which shows "Chef" was the first result for "Che".
        assertEquals("What did you do as a Chef?", write.describeResponsibility.getText().toString());
        write.typeButton.performClick();
        write.responsibilityTextField.setText("Cook breakfasts\nClean the pass");
        // Each typed line becomes one responsibility, in order.
        write.subscribeButton.performClick();

        JobTitleResponse answer = answerOf(titles, started, work);
        assertEquals("Chef", answer.selectedMicroRole);
        assertEquals(java.util.Arrays.asList("Cook breakfasts", "Clean the pass"), answer.selectedResponsibilities);
    }

    @Test
    public void ownJobTitleIsTypedAndSuggestedResponsibilitiesPicked() {
        JobTitleActivity titles = titleTyped("Night baker");
        ListView list = titles.findViewById(R.id.W6);
        // The own-title row is found by its tag and clicked at the last position.
        View own = list.findViewWithTag("CUSTOM_TITLE_VIEW");
        list.performItemClick(own, list.getCount() - 1, 0);

        Intent started = shadowOf(titles).getNextStartedActivity();
        Activity work = Robolectric.buildActivity(WorkResponsibilityActivity.class, started).setup().get();
        // writeButton moves from the write fragment to the suggested one, which the next line
        // waits for.
        WriteResponsibilityFragmentBinding.bind(root(work, WriteResponsibilityFragmentView.class)).writeButton.performClick();
        OpenAiResponsibilityFragmentBinding suggested = OpenAiResponsibilityFragmentBinding.bind(root(work, OpenAiResponsibilityFragmentView.class));
        // Submit stays disabled until the suggestions arrive.
        TestSupport.waitUntil("suggestions", () -> { Screens.later(100); return suggested.submitButton.isEnabled(); });
        String shown = suggested.bulletEditView.getText().toString();
        suggested.submitButton.performClick();

        JobTitleResponse answer = answerOf(titles, started, work);
        // An own title is filed under the macro role "Other", with the typed text as the micro
        // role.
        assertEquals("Other", answer.selectedMacroRole);
        assertEquals("Night baker", answer.selectedMicroRole);
        // The suggestions mention the title, in either case.
        assertTrue(shown.contains("Night baker") || shown.contains("night baker"));
        // The answer keeps the shown text as it was, trimmed as a whole and split on newlines, so
        // each line is one item.
        assertEquals(java.util.Arrays.asList(shown.trim().split("\n")), answer.selectedResponsibilities);
    }

    @Test
    public void languagesAreGivenLevelsFromTheChat() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        // The account has all chat answers but the named ones, so that, as the next lines check,
        // the chat's last row is the languages question.
        ProfileChatTest.answerAllBut("language", "smart");
        Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class,
                HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
        RecyclerView list = chat.findViewById(R.id.A6);
        JulieLanguageItemLayoutBinding row = JulieLanguageItemLayoutBinding.bind(ProfileChatTest.last(list, ChatItemType.LANGUAGES));
        // The row's position is kept now, because later rows are added after it and the answer is
        // read back from this position.
        int at = list.getAdapter().getItemCount() - 1;
        row.inputLayout.performClick();

        // peek leaves the intent in place, so the next call can take it together with its request
        // code.
        TestSupport.waitUntil("the language screen", () -> { Screens.later(100); return shadowOf(chat).peekNextStartedActivity() != null; });
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        Activity languages = Robolectric.buildActivity(LanguageSelectionActivity.class, started.intent).setup().get();
        RecyclerView offered = languages.findViewById(R.id.u6);
        RecyclerView levels = languages.findViewById(R.id.E5);
        // Row 1 of the offered languages and row 2 of the levels. The assertion below expects
        // Welsh and Fluent, so these positions follow the order the screen lists them in.
        ProfileChatTest.row(offered, 1).performClick();
        ProfileChatTest.row(levels, 2).findViewById(R.id.F5).performClick();
        languages.findViewById(R.id.B0).performClick();
        // Confirming returns at once with the choice as the screen's result.
        assertTrue(languages.isFinishing());

        // The launcher's result, as the activity hands it to its result registry.
        ((JulieNewChatActivity) chat).getActivityResultRegistry().dispatchResult(started.requestCode,
                shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        // The chat moves on once it adds a single-choice row after the languages.
        ProfileChatTest.last(list, ChatItemType.SINGLE_CHOICE);
        String answered = JulieLanguageItemLayoutBinding.bind(ProfileChatTest.row(list, at)).inputEditText.getText().toString();
        // The answered languages row shows the language and its level together.
        assertTrue(answered, answered.contains("Welsh") && answered.contains("Fluent"));
    }

    /** A new account's chat, at its CV question. */
    static Activity chatAtCv(String email) {
        Accounts.signIn(email, "Password1");
        return Robolectric.buildActivity(JulieNewChatActivity.class,
                HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
    }

    /**
     * Binds whatever row is last of type CV_EXTRACT at each call, so after a retry or reset the
     * newer row is the one found.
     */
    static JulieButtonAndLinkLayoutBinding cvRow(Activity chat) {
        return JulieButtonAndLinkLayoutBinding.bind(ProfileChatTest.last(chat.findViewById(R.id.A6), ChatItemType.CV_EXTRACT));
    }

    /** The row of a list whose text reads as given. */
    static View rowWithText(RecyclerView list, String text) {
        TestSupport.waitUntil("a row " + text, () -> { Screens.later(100); return withText(list, text) != null; });
        return withText(list, text);
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out, so this lays it out at
     * 500 by 2000. Only rows that fit in that area are searched.
     */
    private static View withText(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 500, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the given string, ignoring case, in
            // any view within the row.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void cvIsUploadedFromALocalFileInTheChat() throws Exception {
        String email = Accounts.freshEmail();
        Activity chat = chatAtCv(email);
        String upload = cvRow(chat).firstButton.getText().toString();
        // The first button's wording must begin "Upload my"; the rest of it is not checked.
        assertTrue(upload, upload.startsWith("Upload my"));
        RecyclerView list = chat.findViewById(R.id.A6);
        // The CV question is the last row now, and its position is kept for the checks below.
        int cvAt = list.getAdapter().getItemCount() - 1;
        cvRow(chat).firstButton.performClick();
        ShadowActivity.IntentForResult share = shadowOf(chat).getNextStartedActivityForResult();
        // An answer without a data object, as for a failed upload, leaves the question open.
        ((JulieNewChatActivity) chat).getActivityResultRegistry().dispatchResult(share.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("file_upload_response", "{\"status\":false}"));
        // The failed answer adds exactly one row after the CV question, and the question stays
        // open for another try.
        assertEquals(cvAt + 1, list.getAdapter().getItemCount());
        cvRow(chat).firstButton.performClick();
        share = shadowOf(chat).getNextStartedActivityForResult();
        ShareCv screen = Robolectric.buildActivity(ShareCv.class, share.intent).setup().get();

        // ShareCv starts the file picker as soon as it is set up, with no click.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "jamie-cv.pdf");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // The file goes into external storage, where the local file listing finds it, and
            // holds ShareCvTest.PDF's bytes.
            out.write(ShareCvTest.PDF);
        }
        // Reading storage is allowed before the picker is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity files = Robolectric.buildActivity(FilePickerActivityNew.class, picker.intent).setup().get();
        // The file listing is the RecyclerView inside the picker's content.
        rowWithText(root(files, RecyclerView.class), "jamie-cv.pdf").performClick();
        TestSupport.waitUntil("the file to be picked", () -> { Screens.later(200); return files.isFinishing(); });
        // The picker's result goes back to ShareCv with the intent that started the picker.
        shadowOf(screen).receiveResult(picker.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        // The button at R.id.Ka becomes enabled once the preview is ready.
        TestSupport.waitUntil("the preview", () -> { Screens.later(100); return screen.findViewById(R.id.Ka).isEnabled(); });
        screen.findViewById(R.id.Ka).performClick();
        // ShareCv finishes once the CV has been read.
        TestSupport.waitUntil("the CV to be read", () -> { Screens.later(100); return screen.isFinishing(); });

        ((JulieNewChatActivity) chat).getActivityResultRegistry().dispatchResult(share.requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // With the CV read, the chat moves to the personal information question.
        ProfileChatTest.last(list, ChatItemType.PERSONAL_INFORMATION);
        // The backend's record shows the upload.
        assertTrue(TestHunterApplication.backend.jobSeeker(email).get("cvUploaded").getAsBoolean());

        // Choosing again asks first: OK starts the chat again, Cancel keeps it as it is.
        JulieButtonAndLinkLayoutBinding.bind(ProfileChatTest.row(list, cvAt)).firstButton.performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // In this dialog OK is at R.id.H8 and Cancel at R.id.pa.
        assertEquals("OK", ((android.widget.TextView) confirm.findViewById(R.id.H8)).getText().toString());
        android.widget.TextView cancel = confirm.findViewById(R.id.pa);
        assertTrue(cancel.isShown());
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        assertTrue(!confirm.isShowing());
        // After Cancel, the chat still ends with the personal information row; nothing was reset.
        ProfileChatTest.last(list, ChatItemType.PERSONAL_INFORMATION);
    }

    @Test
    public void resetConfirmStartsTheChatAgainAtTheCvQuestionWithTheAnswersGone() {
        String email = Accounts.freshEmail();
        Activity chat = chatAtCv(email);
        JulieButtonAndLinkLayoutBinding cv = cvRow(chat);
        RecyclerView list = chat.findViewById(R.id.A6);
        int cvAt = list.getAdapter().getItemCount() - 1;
        // The second button goes on without a CV, straight to personal information.
        cv.secondButton.performClick();
        JulieUserProfileItemLayoutBinding person = JulieUserProfileItemLayoutBinding.bind(ProfileChatTest.last(list, ChatItemType.PERSONAL_INFORMATION));
        // The first name typed here is the one the backend check below reads.
        person.textLayoutC.getEditText().setText("Jamie");
        person.textLayoutE.getEditText().setText("Fox");
        person.actionButton.performClick();
        // The chat moves to the phone question, and by then the first name is on the backend.
        ProfileChatTest.last(list, ChatItemType.PHONE_NUMBER);
        assertEquals("Jamie", TestHunterApplication.backend.jobSeeker(email).get("firstName").getAsString());

        // The CV row at its old position, now answered.
        JulieButtonAndLinkLayoutBinding answered = JulieButtonAndLinkLayoutBinding.bind(ProfileChatTest.row(list, cvAt));
        // Answered without photos, the row shows no photo area.
        assertEquals(View.GONE, answered.layoutContainer.getVisibility());
        answered.firstButton.performClick();
        // R.id.H8 is the confirmation's OK, as the test above checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.H8).performClick();
        ProfileChatTest.last(list, ChatItemType.CV_EXTRACT);
        // The reset also removes the first name from the backend's record.
        assertTrue(!TestHunterApplication.backend.jobSeeker(email).has("firstName"));
        // The list holds only the rows of the chat as it is now: none left over from before the reset.
        for (int i = 0; i < list.getChildCount(); i++)
            assertTrue(list.getChildViewHolder(list.getChildAt(i)).getBindingAdapterPosition() != RecyclerView.NO_POSITION);
    }

    @Test
    public void cvSentByEmailResumesTheChatOnceItArrives() {
        String email = Accounts.freshEmail();
        Activity chat = chatAtCv(email);
        // The link starts the e-mail wait screen, and the chat shows a row for the pending CV.
        cvRow(chat).linkText.performClick();
        assertEquals(SignInLinkWaitActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = chat.findViewById(R.id.A6);
        ProfileChatTest.last(list, ChatItemType.CV_PENDING);

        // Only the backend changes here: the chat must notice the arrival by itself and move on to
        // personal information.
        TestHunterApplication.backend.markCvReady(email, "jamie-cv.pdf", ShareCvTest.PDF);
        ProfileChatTest.last(list, ChatItemType.PERSONAL_INFORMATION);
    }

    @Test
    public void cvIsPhotographedPageByPageInTheChat() throws Exception {
        // Serves the "media" authority, so the content URI handed back below resolves.
        Robolectric.setupContentProvider(ShareCvTest.Gallery.class, "media");
        java.io.File page = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "page1.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(page)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0});
        }
        // Camera and both storage permissions, so neither the scanner nor the upload stops to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        String email = Accounts.freshEmail();
        Activity chat = chatAtCv(email);
        // The primary button starts the scanner for a result.
        cvRow(chat).primaryButton.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(chat).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(ScanActivity.class, scan.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(scanner).getNextStartedActivityForResult();
        // The page's content URI comes back as a gallery's answer would, and the scanner finishes
        // with it at once.
        shadowOf(scanner).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/page1.png")));
        assertTrue(scanner.isFinishing());
        ((JulieNewChatActivity) chat).getActivityResultRegistry().dispatchResult(scan.requestCode,
                shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Screens.later(200);
        // The second button of this row's single-choice part sends the scanned pages to ShareCv.
        cvRow(chat).singleChoiceBinding.secondButton.performClick();
        ShadowActivity.IntentForResult upload = shadowOf(chat).getNextStartedActivityForResult();
        ShareCv screen = Robolectric.buildActivity(ShareCv.class, upload.intent).setup().get();
        // ShareCv finishes on its own once it has read the pages, with no click.
        TestSupport.waitUntil("the pages to be read", () -> { Screens.later(100); return screen.isFinishing(); });
        ((JulieNewChatActivity) chat).getActivityResultRegistry().dispatchResult(upload.requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ProfileChatTest.last(chat.findViewById(R.id.A6), ChatItemType.PERSONAL_INFORMATION);
        assertTrue(TestHunterApplication.backend.jobSeeker(email).get("cvUploaded").getAsBoolean());
    }

    /** The document provider the system picker hands back a CV from. */
    public static class Documents extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return "application/pdf"; }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new java.io.File(getContext().getCacheDir(), uri.getLastPathSegment()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Serves no rows: only getType and openFile give anything back.
         */
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cvIsPickedWithTheSystemFilePicker() throws Exception {
        // Registered under "documents", the authority the returned URI uses.
        Robolectric.setupContentProvider(Documents.class, "documents");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "jamie-cv.pdf"))) {
            out.write(ShareCvTest.PDF);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        String email = Accounts.freshEmail();
        Activity chat = chatAtCv(email);
        cvRow(chat).firstButton.performClick();
        ShareCv screen = Robolectric.buildActivity(ShareCv.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        Activity files = Robolectric.buildActivity(FilePickerActivityNew.class, picker.intent).setup().get();
        // This row hands over to the system picker.
        rowWithText(root(files, RecyclerView.class), "File Manager").performClick();

        TestSupport.waitUntil("the system picker", () -> { Screens.later(100); return shadowOf(files).peekNextStartedActivityForResult() != null; });
        ShadowActivity.IntentForResult system = shadowOf(files).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, system.intent.getAction());
        // The system picker's answer carries the document's URI, and the file screen finishes with
        // it at once.
        shadowOf(files).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://documents/jamie-cv.pdf")));
        assertTrue(files.isFinishing());
        shadowOf(screen).receiveResult(picker.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        TestSupport.waitUntil("the preview", () -> { Screens.later(100); return screen.findViewById(R.id.Ka).isEnabled(); });
        // No button on the preview is clicked, yet by then the backend already records the upload.
        assertTrue(TestHunterApplication.backend.jobSeeker(email).get("cvUploaded").getAsBoolean());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePictureIsTakenFromTheChat() throws Exception {
        PhotoSupport.grantPhotoPermissions();
        String email = Accounts.freshEmail();
        Accounts.signIn(email, "Password1");
        // Only the picture is left, so the chat opens at it and starts the tips screen by itself.
        ProfileChatTest.answerAllBut("picture");
        Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class,
                HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
        TestSupport.waitUntil("the picture tips", () -> { Screens.later(100); return shadowOf(chat).peekNextStartedActivityForResult() != null; });
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        PictureProTip tip = Robolectric.buildActivity(PictureProTip.class, started.intent).setup().get();
        tip.findViewById(R.id.L0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(tip).getNextStartedActivityForResult();
        // The photo is written to the URI in EXTRA_OUTPUT, where a camera app would put it.
        PhotoSupport.writePhoto(tip.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // Null data, as a camera that wrote to EXTRA_OUTPUT may return none.
        shadowOf(tip).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent photo = PhotoSupport.cropAndReturn(tip);

        ((JulieNewChatActivity) chat).getActivityResultRegistry().dispatchResult(started.requestCode, Activity.RESULT_OK, photo);
        // The picture's row shows answered at once, while the picture is still uploading.
        RecyclerView list = chat.findViewById(R.id.A6);
        // Reads the chat's model for the picture so it can be seen answered before the upload
        // ends.
        ProfilePictureViewModel picture = (ProfilePictureViewModel) ((JulieChatBotAdapter) list.getAdapter()).findComponentByType("PICTURE");
        assertTrue(picture.getComponent().isAnswered());
        ProfileChatTest.last(list, ChatItemType.SUBMIT);
        TestSupport.waitUntil("the picture to be kept", () -> {
            Screens.later(100);
            com.google.gson.JsonElement url = TestHunterApplication.backend.jobSeeker(email).get("profilePicUrl");
            // The backend keeps a profilePicUrl under /files/ once the upload lands; the field is
            // null until then.
            return url != null && url.getAsString().contains("/files/");
        });
    }

    @Test
    public void qualificationIsPickedWithItsDatesAndSentWithoutASubject() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        // The qualification and the questions after it are left open, so the chat stops at the
        // qualification.
        ProfileChatTest.answerAllBut("qualification", "skills", "language", "smart", "picture");
        Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class,
                HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
        RecyclerView list = chat.findViewById(R.id.A6);
        JulieChatbotQualificationDetailsLayoutBinding row = JulieChatbotQualificationDetailsLayoutBinding.bind(
                ProfileChatTest.last(list, ChatItemType.QUALIFICATION_DETAIL));
        // Clicking the first field opens a bottom sheet of choices.
        row.firstInputEditText.performClick();
        BaseBottomSheetDialog sheet = (BaseBottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.recyclerView.measure(0, 0);
        // The sheet's list is laid out so view holders exist for the positions asked for. This is
        // repeated after each click, as a click rebinds the rows.
        sheet.recyclerView.layout(0, 0, 500, 1000);
        // The sheet stays open: of two rows picked in turn, only the last keeps its mark.
        sheet.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parentLayout).performClick();
        sheet.recyclerView.measure(0, 0);
        sheet.recyclerView.layout(0, 0, 500, 1000);
        sheet.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parentLayout).performClick();
        sheet.recyclerView.measure(0, 0);
        sheet.recyclerView.layout(0, 0, 500, 1000);
        // Row 0's check image has no drawable once row 1 has been picked.
        assertNull(((ImageView) sheet.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkUnceckedImg)).getDrawable());
        // The field takes the text of the row picked last.
        assertEquals("A level", row.firstInputEditText.getText().toString());
        // The date field stays empty until a date is set.
        assertEquals("", row.thirdInputEditText.getText().toString());

        row.secondInputEditText.setText("Leeds College");
        row.thirdInputEditText.performClick();
        android.app.Dialog dates = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) dates.findViewById(R.id.n2)).updateDate(2015, 8, 1);
        dates.findViewById(R.id.ya).performClick();
        // The subject is not mandatory: the answer can go without it.
        assertTrue(row.submitButton.isShown() && row.submitButton.isEnabled());
        row.submitButton.performClick();

        // The next question is about skills.
        ProfileChatTest.last(list, ChatItemType.SKILL_REQUEST);
        // The first qualification in the EDIT_QUALIFICATION section holds the degree and school,
        // with no subject given.
        SubSectionModel held = ProfileChatTest.section("EDIT_QUALIFICATION").get(0);
        assertEquals("A level", held.getDegree());
        assertEquals("Leeds College", held.getSectionName());
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTime(held.getStartDate());
        assertEquals(2015, start.get(java.util.Calendar.YEAR));
        assertEquals(8, start.get(java.util.Calendar.MONTH));
    }

    @Test
    public void emptyResponsibilitiesAreRefusedAndABackedOutTitleIsCleared() {
        JobTitleActivity titles = titleTyped("Night baker");
        ListView list = titles.findViewById(R.id.W6);
        list.performItemClick(list.findViewWithTag("CUSTOM_TITLE_VIEW"), list.getCount() - 1, 0);
        Intent started = shadowOf(titles).getNextStartedActivity();
        Activity work = Robolectric.buildActivity(WorkResponsibilityActivity.class, started).setup().get();
        WriteResponsibilityFragmentBinding write = WriteResponsibilityFragmentBinding.bind(root(work, WriteResponsibilityFragmentView.class));
        write.typeButton.performClick();
        write.subscribeButton.performClick();
        // Submitting with nothing typed shows this toast and keeps the screen open.
        assertEquals(work.getString(R.string.responsibilities_empty_error), ShadowToast.getTextOfLatestToast());
        assertTrue(!work.isFinishing());

        int toasts = ShadowToast.shownToastCount();
        write.responsibilityTextField.setText(" \n  ");
        write.subscribeButton.performClick();
        // A text of only spaces and a newline counts as empty: one more toast, and the screen
        // stays.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(!work.isFinishing());

        // Each typed line gets its bullet, and no blank line gathers above them (null: the delete key).
        write.responsibilityTextField.getText().clear();
        // Keys in order: the delete takes the second newline back off, so "s" joins "Ice" and the
        // text ends as two lines.
        for (String key : new String[]{"Bake", "\n", "Ice", "\n", null, "s"}) {
            android.text.Editable typed = write.responsibilityTextField.getText();
            if (key == null) typed.delete(typed.length() - 1, typed.length());
            else typed.append(key);
        }
        assertEquals("\nBake\nIces", write.responsibilityTextField.getText().toString());

        // This button leaves without an answer: the screen finishes.
        write.button.performClick();
        assertTrue(work.isFinishing());
        // The cancelled result goes back to the title screen, which stays open and clears the
        // typed title.
        shadowOf(titles).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue(!titles.isFinishing());
        assertEquals("", JobTitleContentLayoutBinding.bind(titles.findViewById(R.id.job_selection_layout)).topviewLayout.titleInput.getText().toString());
    }
}
