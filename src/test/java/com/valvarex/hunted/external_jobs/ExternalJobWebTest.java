package com.valvarex.hunted.external_jobs;

import static com.valvarex.hunted.TestSupport.onBackground;
import static com.valvarex.hunted.TestSupport.waitUntil;
import static com.valvarex.hunted.activity.TestHunterApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.external_jobs.external_job_detail.ExternalJobWebActivity;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.places.location_search.LocationSearchDto;
import com.valvarex.hunted.util.JobManager;
import com.valvarex.hunted.util.JobSeekerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ExternalJobWebTest {
    @Test
    public void anExternalJobAppliesToItselfAndAllSuggestedJobs() {
        Accounts.signInOnboarded();
        JobSeekerSingleton.setSearchLocation(new Gson().fromJson(
                "{\"id\":\"pl-manchester\",\"name\":\"Manchester\",\"location\":[-2.2426,53.4808],\"type\":\"CITY\"}", LocationSearchDto.class));
        Job job = onBackground(() -> HunterApplication.getApiService().getJobById("job-1").execute().body().getJob());
        job.setCardType("external");
        JobViewModel model = new JobViewModel();
        model.setJob(job);
        Intent open = onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> JobManager.INSTANCE.getJobDetailIntent(model, c)));
        assertEquals(ExternalJobWebActivity.class.getName(), open.getComponent().getClassName());

        ExternalJobWebActivity detail = Robolectric.buildActivity(ExternalJobWebActivity.class, open).setup().get();
        View applyToAll = detail.findViewById(R.id.X);
        waitUntil("the suggested jobs", () -> applyToAll.getVisibility() == View.VISIBLE && applyToAll.hasOnClickListeners());
        Set<String> before = new HashSet<>(backend.appliedJobIds("sam@example.com"));
        applyToAll.performClick();
        waitUntil("the applications", () -> backend.appliedJobIds("sam@example.com").size() > before.size() + 1);
        assertTrue(backend.appliedJobIds("sam@example.com").contains("job-1"));
        waitUntil("the screen to close", detail::isFinishing);
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isAnyBulkJobApplied", false));
    }
}
