/*
 * Checks how API calls behave once the backend has expired the session tokens. callAfterExpiry
 * builds a getJobSeeker call, expires the tokens and only then executes it. The call therefore
 * always goes out with a token the backend rejects. For a guest the call must succeed and a new
 * auth token must be stored. For a signed-in user the call must succeed for the same job seeker
 * with a new refresh token. If refreshing fails, the call returns 401, the app opens the login
 * screen and both tokens are cleared.
 */
package com.valvarex.hunted.networking

import com.valvarex.hunted.TestSupport
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.activity.TestHunterApplication
import com.valvarex.hunted.login.Accounts
import com.valvarex.hunted.login.new_login.account_details.GuestUser
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import com.valvarex.hunted.activity.ThemeSplashActivity
import com.valvarex.hunted.login.StackRecorder
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An expired session token: the next call re-authenticates (guest) or refreshes (signed in) and is retried. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * also runs expireTokens after the Call is built but before execute, and passes the Call on
     * unchanged to execute.
     */
    private fun callAfterExpiry() = HunterApplication.getApiService().getJobSeeker().also {
        TestHunterApplication.backend.expireTokens()
    }.execute()

    @Test
    fun guestSessionIsRenewedThroughAuthApi() {
        Accounts.signOut()
        // The guest session is created straight through the API, and runBlocking holds the test
        // until handleLoginResponse has returned.
        runBlocking { Utils.handleLoginResponse(HunterApplication.getApiService().authenticateGuestUser(GuestUser()).execute().body()!!.loginData) }
        // The token may be stored after the call returns, so the test waits for it rather than
        // reading it at once.
        TestSupport.waitUntil("guest token") { JobSeekerViewModel.getAuthToken().isNotEmpty() }
        val old = JobSeekerViewModel.getAuthToken()
        assertTrue(callAfterExpiry().isSuccessful)
        // Success alone could mean the old token was reused; a different, non-empty token shows it
        // was renewed.
        TestSupport.waitUntil("new guest token") { JobSeekerViewModel.getAuthToken().let { it.isNotEmpty() && it != old } }
    }

    @Test
    fun signedInSessionIsRefreshedThroughRefreshToken() {
        Accounts.signIn("sam@example.com", "Password1")
        TestSupport.waitUntil("tokens") { JobSeekerViewModel.getRefreshToken().isNotEmpty() }
        val oldRefresh = JobSeekerViewModel.getRefreshToken()
        val response = callAfterExpiry()
        assertTrue(response.isSuccessful)
        // The retried call must return the same job seeker as the one signed in.
        assertEquals(JobSeekerSingleton.getJobSeeker()!!.id, response.body()!!.jobSeeker!!.id)
        TestSupport.waitUntil("new refresh token") { JobSeekerViewModel.getRefreshToken().let { it.isNotEmpty() && it != oldRefresh } }
    }

    @Test
    @Config(shadows = [StackRecorder::class])
    fun failedRefreshLogsOutToTheLoginScreen() {
        Accounts.signIn("sam@example.com", "Password1")
        TestSupport.waitUntil("tokens") { JobSeekerViewModel.getRefreshToken().isNotEmpty() }
        // A refresh token the backend will not accept forces the refresh to fail.
        JobSeekerViewModel.setRefreshToken("no-longer-valid")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Earlier starts, such as those from signing in, are cleared so that only the logout's
        // screen is seen.
        app.clearNextStartedActivities()
        assertEquals(401, callAfterExpiry().code())
        // The logout opens the login screen over the theme splash, and not the splash screen again, which it
        // would if the cleared account still read as signed in. The main thread is left alone meanwhile, as it may
        // be busy on a device while the logout runs.
        var opened: String? = null
        // The deadline is 15 seconds, polled every 20 ms on the test thread; theme splash starts
        // are skipped, and the first other screen is kept.
        val end = System.currentTimeMillis() + 15000
        while (opened == null && System.currentTimeMillis() < end) {
            app.nextStartedActivity?.component?.className?.let { if (it != ThemeSplashActivity::class.java.name) opened = it }
            Thread.sleep(20)
        }
        assertEquals(NewLoginContentActivity::class.java.name, opened)
        // The logout counts as finished only when both tokens are empty.
        TestSupport.waitUntil("logout") { JobSeekerViewModel.getAuthToken().isEmpty() && JobSeekerViewModel.getRefreshToken().isEmpty() }
    }
}
