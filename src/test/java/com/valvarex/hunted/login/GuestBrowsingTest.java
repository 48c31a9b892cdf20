/*
 * Checks that the no-login screen's "search jobs" button starts a guest session only once the
 * consent box is ticked. A first tap without consent must leave no job seeker behind. A second
 * tap, after ticking the box, must open job onboarding with a guest job seeker. StackRecorder
 * makes any screen opened through a task stack visible to the test.
 */
package com.valvarex.hunted.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.databinding.FragmentContainerLayoutBinding;
import com.valvarex.hunted.databinding.LoginOrSearchJobsLayoutBinding;
import com.valvarex.hunted.login.no_login.NoLoginActivity;
import com.valvarex.hunted.login.no_login.NoLoginFragment;
import com.valvarex.hunted.onboarding.selectjob.ChooseJobActivityOnBoarding;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "Search jobs" without an account: a guest session from the backend, then onboarding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecorder.class)
public class GuestBrowsingTest {
    @Test
    public void searchJobsStartsAGuestSessionOnlyAfterConsent() {
        Accounts.signOut();
        NoLoginActivity screen = Robolectric.buildActivity(NoLoginActivity.class).setup().get();
        // The container's id comes from the layout binding, so Screens.shown can hand back the
        // NoLoginFragment placed in it.
        int container = FragmentContainerLayoutBinding.bind(Screens.content(screen)).container.getId();
        LoginOrSearchJobsLayoutBinding page = LoginOrSearchJobsLayoutBinding.bind(
                Screens.shown(screen, container, NoLoginFragment.class).requireView());

        page.searchJobsButton.performClick();
        // The half-second pause gives any backend call the first tap might have made time to land,
        // so the null check below is not passed merely by looking too early.
        Screens.later(500);
        assertNull(JobSeekerSingleton.getJobSeeker());

        page.checkBox.performClick();
        page.searchJobsButton.performClick();
        assertEquals(ChooseJobActivityOnBoarding.class.getName(),
                TestSupport.nextStartedActivity(screen).getComponent().getClassName());
        // A session alone is not enough: it must be a guest one, not a signed-in account.
        assertTrue(JobSeekerSingleton.getJobSeeker().isGuestJobSeeker());
    }
}
