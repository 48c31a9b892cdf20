package com.valvarex.hunted.login

import com.valvarex.hunted.TestSupport
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicInteger

/** Session state for tests: signs in through the app's own password call and stores it as the app does after a login. */
object Accounts {
    private val counter = AtomicInteger()

    /** An address no account uses yet, so a test can change its account without touching others. */
    @JvmStatic
    fun freshEmail(): String = "user${counter.incrementAndGet()}.${System.nanoTime()}@example.com"

    @JvmStatic
    fun signIn(email: String, password: String): JobSeeker {
        signOut()
        return TestSupport.onBackground { runBlocking {
        val body = HunterApplication.getApiService().setPassword(UserPasswordModel(email, password)).execute().body()!!
        Utils.handleLoginResponse(body.loginData)
        JobSeekerSingleton.getJobSeeker()!!
    } }
    }

    /** Sam, onboarded: the job seeker has a role, a place and the eligibility answer, locally and on the backend. */
    @JvmStatic
    fun signInOnboarded(): JobSeeker {
        val seeker = signIn("sam@example.com", "Password1")
        seeker.eligibilityToWork = true
        val saved = HunterApplication.getApiService().updateJobSeeker(seeker).execute().body()!!.jobSeeker!!
        TestSupport.onBackground { runBlocking { com.valvarex.hunted.util.data_store.DataStoreKeysHelper.saveJobSeekerObjectAsJsonInPrefs(saved) } }
        return saved
    }

    /** Logs out on the main thread, as the app's logout buttons do, so the cached job seeker is gone at once. */
    @JvmStatic
    fun signOut() {
        TestSupport.onBackground { runBlocking { AndroidHelper.getSecurePreferences().deleteAllData() } }
        JobSeekerSingleton.logOut()
        JobSeekerViewModel.setJobToken("")
        JobSeekerViewModel.setRefreshToken("")
    }
}

/** What a user sees and does on a screen in tests. */
object Screens {
    /** The root of the activity's content view, for a binding class's bind(). */
    @JvmStatic
    fun content(activity: android.app.Activity): android.view.View =
        (activity.findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0)

    /** The fragment shown in the container once it is of the given type and has its view. */
    @JvmStatic
    fun <T : androidx.fragment.app.Fragment> shown(activity: androidx.fragment.app.FragmentActivity, container: Int, type: Class<T>): T {
        var found: T? = null
        com.valvarex.hunted.TestSupport.waitUntil(type.simpleName) {
            val f = activity.supportFragmentManager.findFragmentById(container)
            if (type.isInstance(f) && f!!.view != null) found = type.cast(f)
            found != null
        }
        return found!!
    }

    /** Lets the main looper's clock run on, for work the app posts with a delay. */
    @JvmStatic
    fun later(millis: Long) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    /** A tap on the first link span of a text, as a finger on the link does. */
    @JvmStatic
    fun tapLink(text: android.widget.TextView) {
        val spanned = text.text as android.text.Spanned
        spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java)[0].onClick(text)
    }
}
