package com.valvarex.hunted.home;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SwipeToApplyTest {
    @Test
    public void aRightSwipeWithoutAProfileLeadsToCompletingItWithTheJob() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        String id = Feed.jobIds(home).get(0);
        Feed.swipe(home, id, true);

        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil("the profile chat", () -> (next[0] = shadowOf(home).getNextStartedActivityForResult()) != null && next[0].intent.getComponent() != null
                && JulieNewChatActivity.class.getName().equals(next[0].intent.getComponent().getClassName()));
        assertEquals(1022, next[0].requestCode);
        JobViewModel carried = next[0].intent.getParcelableExtra("JOB_MODEL");
        assertEquals(id, carried.getJob().getId());
        assertEquals("SWIPE_RIGHT", carried.getUserSwipeAction());
    }
}
