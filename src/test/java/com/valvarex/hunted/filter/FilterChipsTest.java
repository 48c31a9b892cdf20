/*
 * Checks that the home feed's filter chips narrow a Chef search in Manchester. A chip with several
 * options opens QuickFiltersBottomSheetDialog, where an option is picked and applied. A one-option
 * chip toggles at once. The chip helper finds a chip by its FilterModel type and lays the list out
 * so its holder is bound. The option helper searches the sheet's view tree for a row by title
 * text. Results are read through Feed.jobIds, which is polled after each change.
 */
package com.valvarex.hunted.filter;

import static com.valvarex.hunted.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.databinding.FragmentHomeBinding;
import com.valvarex.hunted.home.Feed;
import com.valvarex.hunted.home.HomeActivity;
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemModel;
import com.valvarex.hunted.home.view_holders.filter_items.FilterItemsAdapter;
import com.valvarex.hunted.home.view_holders.filter_items.filter_dialog.QuickFiltersBottomSheetDialog;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.button.MaterialButton;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterChipsTest {
    @Test
    public void theJobTypeSheetAndTheNoExperienceChipNarrowTheSearch() {
        Accounts.signIn(Accounts.freshEmail(), "Password1");
        HomeActivity home = Feed.open("Chef", Feed.MANCHESTER);
        // Baseline: the unfiltered search returns exactly job-1 and job-2.
        assertEquals(List.of("job-1", "job-2"), Feed.jobIds(home));
        RecyclerView chips = FragmentHomeBinding.bind(home.getCurrentFragment().requireView()).jobTypeFilters.recyclerView;

        // A chip with several options opens the quick-filter sheet; applying it searches again.
        chip(chips, "EMPLOYMENT").performClick();
        // The cast throws ClassCastException if the latest dialog is anything other than the
        // sheet.
        QuickFiltersBottomSheetDialog sheet = (QuickFiltersBottomSheetDialog) ShadowDialog.getLatestDialog();
        Feed.layOut(sheet.getBinding().filtersList);
        option(sheet.getBinding().filtersList, "Full time").performClick();
        sheet.getBinding().applyButton.performClick();
        waitUntil("full-time chef jobs", () -> Feed.jobIds(home).equals(List.of("job-1")));
        // The chosen chip and an untouched one look different, each with text that differs from its fill.
        MaterialButton chosen = (MaterialButton) chip(chips, "EMPLOYMENT");
        MaterialButton untouched = (MaterialButton) chip(chips, "SALARY");
        assertTrue(chosen.isActivated() && !untouched.isActivated());
        // getColorForState falls back to 0 when no state in the tint list matches.
        int chosenFill = chosen.getBackgroundTintList().getColorForState(chosen.getDrawableState(), 0);
        int untouchedFill = untouched.getBackgroundTintList().getColorForState(untouched.getDrawableState(), 0);
        assertNotEquals(chosenFill, untouchedFill);
        // Comparing text colour with fill checks that neither chip draws its label in its own
        // background colour.
        assertNotEquals(chosen.getCurrentTextColor(), chosenFill);
        assertNotEquals(untouched.getCurrentTextColor(), untouchedFill);

        // A one-option chip toggles at once.
        chip(chips, "EXPERIENCE").performClick();
        // On top of the full-time filter, this chip removes job-1 as well, so the wait ends only
        // when the no-result card is present and the list is empty.
        waitUntil("no results", () -> Feed.hasNoResultCard(home) && Feed.jobIds(home).isEmpty());
    }

    /**
     * Scans the adapter items for the first FilterItemModel whose FilterModel type equals type. It
     * scrolls there and lays out again so the holder at that position is bound, then returns the
     * holder's view. If no item matches, it throws AssertionError.
     */
    private static View chip(RecyclerView chips, String type) {
        Feed.layOut(chips);
        List<?> items = ((FilterItemsAdapter) chips.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            // Every item is cast to FilterItemModel, so any other item type throws here. Items
            // with a null FilterModel are skipped.
            FilterModel model = ((FilterItemModel) items.get(i)).getFilterModel();
            if (model != null && type.equals(model.getType())) {
                chips.scrollToPosition(i);
                Feed.layOut(chips);
                return chips.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no " + type + " chip");
    }

    /**
     * Depth-first search of the view tree for an itemParentLayout view whose title text equals
     * text; returns the first match or null.
     */
    private static View option(View view, String text) {
        if (view.getId() == R.id.itemParentLayout
                && text.equals(view.<TextView>findViewById(R.id.title).getText().toString())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = option(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
