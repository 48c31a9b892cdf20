/*
 * Builds intents for screens reached from home and starts some of them. Each open method first
 * checks Utils.isNetworkConnected and, when offline, shows the K1 string as a short toast instead
 * of navigating. Screens that take job context receive a fresh JobViewModel under JOB_MODEL, which
 * copies only selected fields from the caller's model, so each target sees a different subset of
 * that state. getMenuItem maps the notification type carried in an intent to a MenuItem.
 */
package com.valvarex.hunted.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.HunterApplication;
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.domain.enums.NotificationType;
import com.valvarex.hunted.external_jobs.recommendations.RecommendationActivity;
import com.valvarex.hunted.home.view_models.JobViewModel;
import com.valvarex.hunted.map_picker.MapActivity;
import com.valvarex.hunted.profileEdit.EditProfileActivity;
import com.valvarex.hunted.rate_us.AppRatingActivity;
import com.valvarex.hunted.util.AndroidHelper;
import com.valvarex.hunted.util.Utils;

import java.util.ArrayList;

public class HomeIntent {
    /**
     * Built with the application context instead of a caller's activity. The list travels as
     * parcelables under JOB_MODEL_LIST.
     */
    public static Intent createIntent(ArrayList<? extends Parcelable> recommendedJobs) {
        Intent recommendationIntent = new Intent(AndroidHelper.getAppContext(), RecommendationActivity.class);
        recommendationIntent.putParcelableArrayListExtra("JOB_MODEL_LIST", recommendedJobs);
        return recommendationIntent;
    }

    public static Intent createHomeIntent(JobViewModel jobViewModel, String swipeAction) {
        Intent julieIntent = new Intent(AndroidHelper.getAppContext(), JulieNewChatActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target in the
        // task: it clears the activities above that instance and delivers this intent to it
        // instead of creating a new one.
        julieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        JobViewModel noJobModel = new JobViewModel();
        noJobModel.setEventSourceScreen(jobViewModel.getEventSourceScreen());
        noJobModel.setEventSourceScreenAction(jobViewModel.getEventSourceScreenAction());
        noJobModel.setUserSwipeAction(swipeAction);
        // Only the event-source fields and the swipe action are copied. No job or selected
        // position is set, unlike in createJobIntent and openCompleteProfile.
        noJobModel.setCreateOnlyCv(true);
        julieIntent.putExtra("JOB_MODEL", noJobModel);
        return julieIntent;
    }

    public static void openFeedback(Activity activity) {
        if (Utils.isNetworkConnected()) {
            Intent appRatingIntent = new Intent(activity, AppRatingActivity.class);
            appRatingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(appRatingIntent);
        } else {
            Toast.makeText(HunterApplication.getAppContext(), HunterApplication.getAppContext().getResources().getString(R.string.K1), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openLocationSearch(Activity activity) {
        if (Utils.isNetworkConnected()) {
            Intent mapIntent = new Intent(activity, MapActivity.class);
            mapIntent.putExtra("source_screen_name", "homeActivity");
            // The result returns to the activity's onActivityResult with request code 24025, so
            // the caller has to match that same value.
            activity.startActivityForResult(mapIntent, 24025);
        } else {
            Toast.makeText(HunterApplication.getAppContext(), HunterApplication.getAppContext().getResources().getString(R.string.K1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The request code comes from the caller and is returned to it in onActivityResult.
     */
    public static void openProfilePreview(Activity activity, Job job, JobViewModel jobViewModel, String swipeAction, int requestCode){
        if (Utils.isNetworkConnected()) {
            Intent editProfileIntent = createJobIntent(activity, job, jobViewModel, swipeAction);
            activity.startActivityForResult(editProfileIntent, requestCode);
        } else {
            Toast.makeText(HunterApplication.getAppContext(), HunterApplication.getAppContext().getResources().getString(R.string.K1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Performs no network check; openProfilePreview adds that check before it starts the intent.
     */
    public static Intent createJobIntent(Activity activity, Job job, JobViewModel jobViewModel, String swipeAction) {
        Intent editProfileIntent = new Intent(activity, EditProfileActivity.class);
        editProfileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Copies the job and selected position, but not the jobs-to-apply list that openCompleteProfile
        // also passes.
        JobViewModel noJobModel = new JobViewModel();
        noJobModel.setEventSourceScreen(jobViewModel.getEventSourceScreen());
        noJobModel.setEventSourceScreenAction(jobViewModel.getEventSourceScreenAction());
        noJobModel.setSelectedPosition(jobViewModel.getSelectedPosition());
        noJobModel.setJob(job);
        noJobModel.setUserSwipeAction(swipeAction);
        editProfileIntent.putExtra("JOB_MODEL", noJobModel);
        return editProfileIntent;
    }

    public static void openCompleteProfile(Activity activity, Job job, JobViewModel jobViewModel, String swipeAction, int requestCode){
        if (Utils.isNetworkConnected()) {
            Intent julieIntent = new Intent(activity, JulieNewChatActivity.class);
            julieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            JobViewModel noJobModel = new JobViewModel();
            noJobModel.setEventSourceScreen(jobViewModel.getEventSourceScreen());
            noJobModel.setEventSourceScreenAction(jobViewModel.getEventSourceScreenAction());
            noJobModel.setSelectedPosition(jobViewModel.getSelectedPosition());
            // Unlike createHomeIntent, this model also carries the job, position and
            // jobs-to-apply list.
            noJobModel.setListOfJobsToApply(jobViewModel.getListOfJobsToApply());
            noJobModel.setJob(job);
            noJobModel.setUserSwipeAction(swipeAction);
            julieIntent.putExtra("JOB_MODEL", noJobModel);
            // Started for a result, using the request code the caller supplied.
            activity.startActivityForResult(julieIntent, requestCode);
        } else {
            Toast.makeText(HunterApplication.getAppContext(), HunterApplication.getAppContext().getResources().getString(R.string.K1), Toast.LENGTH_SHORT).show();
        }
    }

    public static MenuItem getMenuItem(Intent intent) {
        // The extra holds an enum ordinal. A missing extra reads as 0, which selects the first
        // NotificationType, and an int outside the ordinal range throws
        // ArrayIndexOutOfBoundsException.
        NotificationType type = NotificationType.values()[intent.getIntExtra("notificationType", 0)];
        // Types without a case leave the switch and fall through to HOME. For example, SMART_APPLY
        // gives APPLICATIONS, while any unlisted type gives HOME.
        switch (type) {
            case VIDEO_NOTIFICATION:
            case MY_SONIC_CV:
                return MenuItem.PROFILE;
            case FEEDBACKLOOP_NOTIFICATION:
            case SMART_APPLY:
                return MenuItem.APPLICATIONS;
            case NEW_COMMUNITY_ARTICLE_NOTIFICATION:
                return MenuItem.COMMUNITY;
        }
        return MenuItem.HOME;
    }
}
