package com.valvarex.hunted.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.domain.Job;
import com.valvarex.hunted.home.view_models.JobCardViewModel;
import com.valvarex.hunted.places.location_search.LocationSearchDto;
import com.valvarex.hunted.util.JobSeekerSingleton;
import com.valvarex.hunted.util.data_store.DataStoreSingleton;
import com.valvarex.hunted.activity.HunterApplication;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The home screen's job feed as a test sees it: the ids of the job cards, a card's holder, a swipe. */
public final class Feed {
    private Feed() {
    }

    /** Opens the home screen for the signed-in job seeker, searching the given role in the given place. */
    public static HomeActivity open(String role, String placeJson) {
        JobSeekerSingleton.getJobSeeker().setMicroRole(role);
        JobSeekerSingleton.setSearchLocation(new Gson().fromJson(placeJson, LocationSearchDto.class));
        try {
            // Filters chosen in an earlier test are kept on the device: start from the account's own.
            DataStoreSingleton.INSTANCE.setFilterList(HunterApplication.getApiService().getFilters().execute().body().getFilterList());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitUntil("the first search", () -> !jobIds(home).isEmpty() || hasNoResultCard(home));
        return home;
    }

    public static final String MANCHESTER = "{\"id\":\"pl-manchester\",\"name\":\"Manchester\",\"location\":[-2.2426,53.4808],\"type\":\"CITY\"}";
    public static final String LONDON = "{\"id\":\"pl-london\",\"name\":\"London\",\"location\":[-0.1278,51.5074],\"type\":\"CITY\"}";

    public static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.R5);
    }

    public static List<String> jobIds(HomeActivity home) {
        List<String> ids = new ArrayList<>();
        RecyclerView list = list(home);
        if (list == null || list.getAdapter() == null) return ids;
        for (Object o : ((JobTypeAdapter) list.getAdapter()).getItems()) {
            Job job = o == null ? null : ((JobCardViewModel) o).getJob();
            if (job != null && job.isJob()) ids.add(job.getId());
        }
        return ids;
    }

    public static boolean hasNoResultCard(HomeActivity home) {
        RecyclerView list = list(home);
        if (list == null || list.getAdapter() == null) return false;
        for (Object o : ((JobTypeAdapter) list.getAdapter()).getItems())
            if (o != null && ((JobCardViewModel) o).getJob().isNoResultScreen()) return true;
        return false;
    }

    /** The holder of the card showing the job, scrolled into view. */
    public static RecyclerView.ViewHolder card(HomeActivity home, String jobId) {
        RecyclerView list = list(home);
        List<?> items = ((JobTypeAdapter) list.getAdapter()).getItems();
        int position = -1;
        for (int i = 0; i < items.size(); i++)
            if (items.get(i) != null && jobId.equals(((JobCardViewModel) items.get(i)).getJob().getId())) position = i;
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Lays the view out at its size (or a phone screen's if it has none yet), so its list rows exist. */
    public static void layOut(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        int w = View.MeasureSpec.makeMeasureSpec(view.getWidth() > 0 ? view.getWidth() : 480, View.MeasureSpec.EXACTLY);
        view.measure(w, View.MeasureSpec.makeMeasureSpec(view.getHeight() > 0 ? view.getHeight() : 800, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(), view.getTop() + view.getMeasuredHeight());
    }

    /** The next screen the activity starts for a result, skipping others. */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> screen) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestSupport.waitUntil(screen.getSimpleName() + " to start", () -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** Swipes the card as ItemTouchHelper reports a finished swipe. */
    public static void swipe(HomeActivity home, String jobId, boolean right) {
        RecyclerView list = list(home);
        RecyclerView.ViewHolder holder = card(home, jobId);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ItemTouchHelper.Callback callback = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
                callback.onSwiped(holder, right ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT);
                return;
            }
        }
        throw new AssertionError("the job list has no swipe handler");
    }
}
