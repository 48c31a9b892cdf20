/*
 * Opens the login screen in the UK region and picks the second entry of the country popup. It then
 * checks the region, the shown label and the footer text, and that the API base URL did not move.
 * Next it taps the terms link and waits for the terms dialog's web view. That view must load the
 * US terms page with an AUTH-TOKEN header. The region is static configuration, so the test sets UK
 * both before and after.
 */
package com.valvarex.hunted.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.app_configuration.ConfigurationManager;
import com.valvarex.hunted.databinding.LoginNewActivityBinding;
import com.valvarex.hunted.login.old_login_with_email.NewLoginContentActivity;
import com.valvarex.hunted.tnc.TncDialogFragment;
import com.valvarex.hunted.util.HunterConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The UK/US choice on the login screen: it switches the region, its texts and the terms it links to, and keeps the API base. */
@RunWith(RobolectricTestRunner.class)
public class RegionChoiceTest {
    @Test
    public void choosingUsSwitchesTheRegionAndItsTermsLink() {
        Accounts.signOut();
        // Starting from UK makes the pick of the second entry an actual change of region.
        ConfigurationManager.setUkRegion();
        NewLoginContentActivity login = Robolectric.buildActivity(NewLoginContentActivity.class).setup().get();
        LoginNewActivityBinding screen = LoginNewActivityBinding.bind(Screens.content(login));
        // The base URL is read before the switch so the later check proves that changing region
        // leaves it alone.
        String apiBase = HunterConstants.baseUrl;

        screen.countryContainerView.countryLayout.performClick();
        // The country list lives in a popup window, reached through the application's shadow
        // rather than the activity's views.
        ListView countries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The row view is built by the adapter and clicked itself, so the row's own click handling
        // runs; the entry at index 1 is expected to be US.
        countries.getAdapter().getView(1, null, countries).performClick();

        assertEquals("US", ConfigurationManager.getRegion());
        assertEquals("US", screen.countryContainerView.spinnerItem.appCompatTextView.getText().toString());
        // The footer is compared with whatever the now-current configuration produces, not with a
        // fixed string.
        assertEquals(ConfigurationManager.getConfiguration().loginFooterText().toString(), screen.tvVersion.getText().toString());
        assertEquals(apiBase, HunterConstants.baseUrl);

        // The terms link now opens the US terms, with the session token, inside the app.
        Screens.tapLink(screen.termsLayout.contentView);
        // A one-slot array lets the waiting lambda hand out the fragment it found, since a
        // captured local must be effectively final.
        TncDialogFragment[] terms = new TncDialogFragment[1];
        // A TncDialogFragment counts only once its view exists; peek records the match as a side
        // effect of the count.
        TestSupport.waitUntil("the terms dialog", () -> login.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TncDialogFragment && f.getView() != null)
                .peek(f -> terms[0] = (TncDialogFragment) f).count() > 0);
        ShadowWebView page = shadowOf(terms[0].binding.layout.webView);
        assertEquals("https://www.website.example/us/terms-conditions?mobileApp=true", page.getLastLoadedUrl());
        assertTrue(page.getLastAdditionalHttpHeaders().containsKey("AUTH-TOKEN"));
        // Resets to UK so the region switch does not carry over into later tests that share this
        // static state.
        ConfigurationManager.setUkRegion();
    }
}
