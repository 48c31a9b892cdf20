/*
 * Drives the profile chat end to end against the test backend held by TestHunterApplication. The
 * helpers first sign in a new account and pre-answer chosen questions through the app's own chat
 * call, so each chat opens at the questions left out. The tests then build JulieNewChatActivity
 * and work its rows through their view bindings, checking the activity result and what the backend
 * stored. last and row poll the RecyclerView until the wanted row is bound. The guest tests start
 * a guest session, switch on the no-login experiment in guest preferences and always clear it
 * afterwards.
 */
package com.valvarex.hunted.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent;
import com.valvarex.hunted.chatbot.constants.ChatItemType;
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity;
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager;
import com.valvarex.hunted.databinding.JulieAiComponentBinding;
import com.valvarex.hunted.databinding.JulieChatSinglechoiceBinding;
import com.valvarex.hunted.databinding.JulieChatbotLocationLayoutBinding;
import com.valvarex.hunted.databinding.JulieChatbotPhoneLayoutBinding;
import com.valvarex.hunted.databinding.JulieGuestEmailLayoutBinding;
import com.valvarex.hunted.databinding.JulieGuestExistingAccountLayoutBinding;
import com.valvarex.hunted.databinding.JulieGuestOneTimeLoginCodeLayoutBinding;
import com.valvarex.hunted.databinding.JulieSubmitItemLayoutBinding;
import com.valvarex.hunted.databinding.JulieUserProfileItemLayoutBinding;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.domain.JobSeekerResponse;
import com.valvarex.hunted.home.HomeIntent;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.login.no_login.NoLoginModel;
import com.valvarex.hunted.networking.ResponseWrapper;
import com.valvarex.hunted.networking.UserApiManager;
import com.valvarex.hunted.places.base.PlaceAutoCompleteTextView;
import com.valvarex.hunted.profileEdit.model.ContentModel;
import com.valvarex.hunted.profileEdit.model.EditProfileGroupModel;
import com.valvarex.hunted.profileEdit.model.SubSectionModel;
import com.valvarex.hunted.util.AndroidHelper;
import com.valvarex.hunted.util.JobApplyHelper;
import com.valvarex.hunted.util.JobManager;
import com.valvarex.hunted.util.JobSeekerSingleton;
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {
    /** Answers a question of the profile chat through the app's own chat call, as the chat screen sends it. */
    static void answer(String json) {
        // A one-slot array lets the callback hand its result out of the lambda, which can only
        // capture effectively final locals; waitUntil polls the slot.
        Object[] got = new Object[1];
        // The JSON is parsed with the app's Gson into the same component type the chat screen
        // sends, and the Kotlin callback must return Unit.INSTANCE.
        ChatBotApiManager.sendChat(false, 0, AndroidHelper.getAppGson().fromJson(json, JulieChatComponent.class),
                r -> { got[0] = r; return Unit.INSTANCE; });
        TestSupport.waitUntil("the answer to be stored", () -> got[0] != null);
    }

    /** A new account, signed in. */
    static String newAccount() {
        String email = Accounts.freshEmail();
        Accounts.signIn(email, "Password1");
        return email;
    }

    /** Answers the profile chat's questions, leaving out the given ones. */
    public static void answerAllBut(String... left) {
        java.util.List<String> skip = java.util.Arrays.asList(left);
        // Each pair is a question id and its answer in the lenient JSON the app's Gson reads, with
        // unquoted names and single quotes; the skills answer is itself a JSON string, hence the
        // escaped quotes.
        String[][] all = {{"cv", "{id:cv,cvCreated:true}"}, {"personal", "{id:personal,components:[{tag:NAME,answer:Jamie},{tag:SURNAME,answer:Fox}]}"},
                {"phone", "{id:phone,components:[{tag:COUNTRY_CODE,answer:'+44'},{tag:PHONE_NUMBER,answer:'7700900456'}]}"},
                {"address", "{id:address,components:[{tag:ADDRESS,answer:'10 Market Street'}]}"},
                {"experience", "{id:experience,components:[{tag:JOB_TITLE,answer:Chef},{tag:COMPANY_NAME,answer:'Acme Kitchens'}]}"},
                {"qualification", "{id:qualification,components:[{tag:QUALIFICATION,answer:GCSE}]}"},
                {"skills", "{id:skills,answer:'{name:\\'Calm cook\\'}',components:[{tag:CHOICE,answer:Continue}]}"},
                {"language", "{id:language,components:[{tag:LANGUAGE,answer:English}]}"},
                {"smart", "{id:smart,components:[{tag:CHOICE,answer:'Not now'}]}"},
                {"picture", "{id:picture,answer:'http://127.0.0.1/files/me.png'}"}};
        // Answers are sent in the listed order; for example, answerAllBut("smart") sends nine of
        // the ten, and the chat then opens at the smart-apply choice.
        for (String[] q : all) if (!skip.contains(q[0])) answer(q[1]);
    }

    /** The given section of the profile as the backend holds it (what the profile edit screen shows). */
    static java.util.List<SubSectionModel> section(String type) {
        Object[] got = new Object[1];
        // The observer is never removed; the test only needs the first value the fetch posts.
        UserApiManager.fetchJobSeekerProfile(null, "").observeForever(r -> got[0] = r);
        TestSupport.waitUntil("the profile", () -> got[0] != null);
        // A failed fetch makes the cast to Success throw, and sections are matched by the name of
        // their type enum.
        for (ContentModel c : ((EditProfileGroupModel) ((ResponseWrapper.Success<?>) got[0]).getData()).getContentModel())
            if (c.getType().name().equals(type)) return c.getContent();
        throw new AssertionError("no section " + type);
    }

    /** The chat as the app opens it to complete a profile before applying to a job (HomeIntent.openCompleteProfile). */
    static Activity chatForJob(String jobId, boolean profileSubmitted) {
        Job job = new Job();
        job.setId(jobId);
        JobViewModel from = new JobViewModel();
        from.setJob(job);
        // An empty apply list is set so the view model passed on carries a list rather than null.
        from.setListOfJobsToApply(new java.util.ArrayList<>());
        // A bare host activity only serves to capture the intent the app starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A submitted profile takes the JobManager path with "ASK_ADDITIONAL_QUESTION"; otherwise
        // the complete-profile path is used with "SWIPE_RIGHT" and request code 1022.
        if (profileSubmitted) JobManager.startJulieChat(host, from, "ASK_ADDITIONAL_QUESTION", null);
        else HomeIntent.openCompleteProfile(host, job, from, "SWIPE_RIGHT", 1022);
        return Robolectric.buildActivity(JulieNewChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The chat's newest row once it is of the given type. */
    static View last(RecyclerView list, ChatItemType type) {
        TestSupport.waitUntil(type + " row", () -> {
            Screens.later(100);
            int n = list.getAdapter().getItemCount();
            // The adapter's view types are compared with the ChatItemType ordinal, so the row
            // counts only once the newest item has that type; each poll first runs 100 ms of
            // queued work.
            return n > 0 && list.getAdapter().getItemViewType(n - 1) == type.ordinal();
        });
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    static View row(RecyclerView list, int at) {
        // The list is scrolled first because findViewHolderForAdapterPosition returns null for any
        // position not yet laid out and bound.
        list.scrollToPosition(at);
        TestSupport.waitUntil("row " + at, () -> {
            Screens.later(20);
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    @Test
    public void newProfileIsBuiltInTheChatAndSubmitted() {
        String email = newAccount();
        // Name, phone and smart-apply are left out, so the chat asks them in that order, and the
        // test answers each on screen.
        answerAllBut("personal", "phone", "smart");

        Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class,
                HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
        RecyclerView list = chat.findViewById(R.id.A6);
        JulieUserProfileItemLayoutBinding person = JulieUserProfileItemLayoutBinding.bind(last(list, ChatItemType.PERSONAL_INFORMATION));
        person.textLayoutC.getEditText().performClick();
        // The first-name field must take typing; a bottom sheet here would mean it opened a picker
        // instead.
        assertFalse("the first name is typed, not picked", ShadowDialog.getLatestDialog() instanceof BaseBottomSheetDialog);
        person.textLayoutC.getEditText().setText("Jamie");
        person.textLayoutE.getEditText().setText("Fox");
        person.actionButton.performClick();

        JulieChatbotPhoneLayoutBinding phone = JulieChatbotPhoneLayoutBinding.bind(last(list, ChatItemType.PHONE_NUMBER));
        phone.countryCodeContainer.performClick();
        BaseBottomSheetDialog codes = (BaseBottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet's list has no size in the test, so it is measured and laid out at 500 by 1000
        // to bind holders; position 1 is the code the phone assertion below expects, giving +353.
        codes.recyclerView.measure(0, 0);
        codes.recyclerView.layout(0, 0, 500, 1000);
        codes.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parentLayout).performClick();
        phone.phoneInput.setText("871234567");
        phone.errorText.performClick();

        JulieChatSinglechoiceBinding smart = JulieChatSinglechoiceBinding.bind(last(list, ChatItemType.SINGLE_CHOICE));
        // Taking "Yes please" is what the smartApply assertion at the end checks.
        assertEquals("Yes please", smart.firstButton.getText().toString());
        smart.firstButton.performClick();

        JulieSubmitItemLayoutBinding.bind(last(list, ChatItemType.SUBMIT)).submitButton.performClick();
        TestSupport.waitUntil("the chat to close", chat::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
        JsonObject seeker = TestHunterApplication.backend.jobSeeker(email);
        assertEquals("SUBMITTED", seeker.get("profileState").getAsString());
        assertEquals("Jamie", seeker.get("firstName").getAsString());
        // The stored number joins the chosen country code and the typed digits: "+353" and
        // "871234567" give "+353871234567".
        assertEquals("+353871234567", seeker.get("phoneNumber").getAsString());
        assertTrue(seeker.get("smartApply").getAsBoolean());
    }

    @Test
    public void jobIsAppliedFromTheChatOnceTheProfileIsDone() {
        String email = newAccount();
        // With only the smart-apply choice left, the chat for job-1 opens at that choice, and the
        // second button declines it.
        answerAllBut("smart");
        Activity chat = chatForJob("job-1", false);
        RecyclerView list = chat.findViewById(R.id.A6);
        JulieChatSinglechoiceBinding.bind(last(list, ChatItemType.SINGLE_CHOICE)).secondButton.performClick();

        JulieSubmitItemLayoutBinding.bind(last(list, ChatItemType.SUBMIT)).submitButton.performClick();
        TestSupport.waitUntil("the chat to close", chat::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
        // The result carries showPostApply, and the backend records job-1 among the applied jobs.
        assertTrue(shadowOf(chat).getResultIntent().getBooleanExtra("showPostApply", false));
        assertEquals("SUBMITTED", TestHunterApplication.backend.jobSeeker(email).get("profileState").getAsString());
        assertTrue(TestHunterApplication.backend.appliedJobIds(email).contains("job-1"));
    }

    @Test
    public void applyFromTheChatAsksTheJobsQuestionsOnceTheProfileIsDone() {
        String email = newAccount();
        answerAllBut("smart");
        Activity chat = chatForJob("job-3", false);
        RecyclerView list = chat.findViewById(R.id.A6);
        JulieChatSinglechoiceBinding smart = JulieChatSinglechoiceBinding.bind(last(list, ChatItemType.SINGLE_CHOICE));
        // The row count is taken before the click, so the wait below detects the job's question as
        // a row added after it.
        int shown = list.getAdapter().getItemCount();
        smart.secondButton.performClick();
        // The profile is sent, the apply asks for the job's own question.
        TestSupport.waitUntil("the job's question", () -> { Screens.later(100); return list.getAdapter().getItemCount() > shown; });
        JulieChatSinglechoiceBinding question = JulieChatSinglechoiceBinding.bind(last(list, ChatItemType.SINGLE_CHOICE));
        assertEquals("Yes", question.firstButton.getText().toString());
        question.firstButton.performClick();

        JulieSubmitItemLayoutBinding.bind(last(list, ChatItemType.SUBMIT)).submitButton.performClick();
        TestSupport.waitUntil("the chat to close", chat::isFinishing);
        JobViewModel back = shadowOf(chat).getResultIntent().getParcelableExtra("JOB_MODEL");
        assertEquals("job-3", back.getJob().getId());
        assertEquals("SUBMITTED", TestHunterApplication.backend.jobSeeker(email).get("profileState").getAsString());
    }

    @Test
    public void jobQuestionsAreAnsweredInTheChatThenTheApplyGoesThrough() {
        String email = newAccount();
        // Everything is answered, then the profile is submitted directly, and the returned seeker
        // is stored so the chat starts in its submitted-profile path.
        answerAllBut();
        Object[] got = new Object[1];
        ChatBotApiManager.directChatSubmit().observeForever(r -> got[0] = r);
        TestSupport.waitUntil("the profile to be submitted", () -> got[0] != null);
        DataStoreKeysHelper.storeJobSeeker(((ResponseWrapper.Success<JobSeekerResponse>) got[0]).getData().getJobSeeker());

        Activity chat = chatForJob("job-3", true);
        RecyclerView list = chat.findViewById(R.id.A6);
        JulieChatSinglechoiceBinding question = JulieChatSinglechoiceBinding.bind(last(list, ChatItemType.SINGLE_CHOICE));
        assertEquals("Yes", question.firstButton.getText().toString());
        question.firstButton.performClick();
        JulieSubmitItemLayoutBinding.bind(last(list, ChatItemType.SUBMIT)).submitButton.performClick();
        TestSupport.waitUntil("the chat to close", chat::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
        JobViewModel back = shadowOf(chat).getResultIntent().getParcelableExtra("JOB_MODEL");
        assertEquals("job-3", back.getJob().getId());

        Object[] applied = new Object[1];
        // The job model returned by the chat is applied with the app's helper, and the backend
        // must then list job-3 as applied.
        JobApplyHelper.applyJob(back, r -> { applied[0] = r; return Unit.INSTANCE; });
        TestSupport.waitUntil("the apply", () -> applied[0] != null);
        assertTrue(TestHunterApplication.backend.appliedJobIds(email).contains("job-3"));
    }

    @Test
    public void addressAndSkillSummaryAreKeptAsGiven() {
        String email = newAccount();
        // With these left out, the chat opens at the address question and moves on to the skill
        // request next.
        answerAllBut("address", "skills", "language", "smart", "picture");
        Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class,
                HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
        RecyclerView list = chat.findViewById(R.id.A6);
        PlaceAutoCompleteTextView place = JulieChatbotLocationLayoutBinding.bind(last(list, ChatItemType.LOCATION)).locationInput;
        place.requestFocus();
        place.setText("Market");
        // Suggestions arrive asynchronously into the view's adapter, so the wait ends once it
        // holds at least one.
        TestSupport.waitUntil("addresses", () -> { Screens.later(100); return place.getAdapter().getCount() > 0; });
        // A tap on the first suggestion (the drop-down has no window to show in here).
        place.getOnItemClickListener().onItemClick(null, place, 0, 0);

        JulieAiComponentBinding skill = JulieAiComponentBinding.bind(last(list, ChatItemType.SKILL_REQUEST));
        assertTrue(skill.primaryButton.isShown());
        skill.inputField.setText("Pastry");
        skill.primaryButton.performClick();
        // The summary comes back in a new state of the skill row, so the row is re-bound on each
        // poll until the accept button shows and the summary field is non-empty.
        TestSupport.waitUntil("the summary", () -> {
            JulieAiComponentBinding row = JulieAiComponentBinding.bind(last(list, ChatItemType.SKILL_REQUEST));
            return row.secondaryButton.isShown() && row.secondInputField.getText().toString().trim().length() > 0;
        });
        JulieAiComponentBinding summarised = JulieAiComponentBinding.bind(last(list, ChatItemType.SKILL_REQUEST));
        String summary = summarised.secondInputField.getText().toString().trim();
        summarised.secondaryButton.performClick();
        // Waiting for the languages row makes sure the summary was accepted and stored before the
        // backend is read.
        last(list, ChatItemType.LANGUAGES);

        JsonObject seeker = TestHunterApplication.backend.jobSeeker(email);
        assertEquals("10 Market Street", seeker.getAsJsonObject("address").get("addressLine1").getAsString());
        assertFalse(summary.isEmpty());
        // The shown summary is compared trimmed, on both sides, with the stored profile summary.
        assertEquals(summary, seeker.get("profileSummary").getAsString().trim());
    }

    @Test
    public void guestSignsUpWithANewEmailInsideTheChat() {
        asNoLoginGuest(() -> {
            Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class,
                    HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
            RecyclerView list = chat.findViewById(R.id.A6);
            JulieGuestEmailLayoutBinding email = JulieGuestEmailLayoutBinding.bind(last(list, ChatItemType.NO_LOGIN_EMAIL_COMPONENT));
            String address = Accounts.freshEmail();
            email.emailEditText.setText(address);
            email.submitButton.performClick();
            // The chat starts again for the new account, at its first question.
            last(list, ChatItemType.CV_EXTRACT);
            assertEquals(address, JobSeekerSingleton.getJobSeeker().getEmail());
            // Every row is checked, so no copy of the guest email row is left once the chat has
            // restarted for the new account.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++)
                assertTrue(list.getAdapter().getItemViewType(i) != ChatItemType.NO_LOGIN_EMAIL_COMPONENT.ordinal());
        });
    }

    @Test
    public void guestSignsInWithAPasswordInsideTheChat() {
        guestSignsIn(false);
    }

    @Test
    public void guestSignsInWithAOneTimeCodeInsideTheChat() {
        guestSignsIn(true);
    }

    private static void guestSignsIn(boolean byCode) {
        asNoLoginGuest(() -> signInInsideTheChat(byCode));
    }

    /** Runs the given steps as a guest whom the backend puts in the no-login experiment. */
    private static void asNoLoginGuest(Runnable steps) {
        // Signing out first means the guest session is started with no account present.
        Accounts.signOut();
        Object[] guest = new Object[1];
        new NoLoginModel().authenticateGuestUser(r -> { guest[0] = r; return Unit.INSTANCE; });
        TestSupport.waitUntil("a guest session", () -> guest[0] != null);
        // Guests meet the sign-in inside the chat when the backend puts them in the no-login experiment.
        guestExperiments("{experimentTypes:[NO_LOGIN_EXPERIMENT],featureFlags:[]}");
        // The finally block clears the experiment even when the steps fail, so later tests do not
        // start in it.
        try {
            steps.run();
        } finally {
            guestExperiments("");
        }
    }

    private static void guestExperiments(String json) {
        try {
            // putString is a suspend function, run here under runBlocking; its checked
            // InterruptedException is turned into a test failure.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                    AndroidHelper.getGuestExperimentPreferences().putString("guestUserExperimentsKey", json, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void signInInsideTheChat(boolean byCode) {
        Activity chat = Robolectric.buildActivity(JulieNewChatActivity.class,
                HomeIntent.createHomeIntent(new JobViewModel(), "SWIPE_RIGHT")).setup().get();
        RecyclerView list = chat.findViewById(R.id.A6);
        // Entering an address the backend already knows leads the chat to the password row rather
        // than signing up.
        JulieGuestEmailLayoutBinding email = JulieGuestEmailLayoutBinding.bind(last(list, ChatItemType.NO_LOGIN_EMAIL_COMPONENT));
        email.emailEditText.setText("sam@example.com");
        email.submitButton.performClick();
        JulieGuestExistingAccountLayoutBinding password =
                JulieGuestExistingAccountLayoutBinding.bind(last(list, ChatItemType.NO_LOGIN_PASSWORD_COMPONENT));
        if (byCode) {
            // The footer of the password row switches to the one-time code row, whose code is read
            // from the backend for that email.
            password.footerText.performClick();
            JulieGuestOneTimeLoginCodeLayoutBinding code =
                    JulieGuestOneTimeLoginCodeLayoutBinding.bind(last(list, ChatItemType.NO_LOGIN_ONE_TIME_CODE_COMPONENT));
            code.codeEditText.setText(TestHunterApplication.backend.lastOneTimeCode("sam@example.com"));
            code.submitButton.performClick();
        } else {
            password.passwordEditText.setText("Password1");
            password.loginButton.performClick();
        }

        // Both sign-in ways must close the chat with RESULT_OK, leaving the signed-in seeker on
        // that email.
        TestSupport.waitUntil("the chat to close", chat::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chat).getResultCode());
        assertEquals("sam@example.com", JobSeekerSingleton.getJobSeeker().getEmail());
    }
}
