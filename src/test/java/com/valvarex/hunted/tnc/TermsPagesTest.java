/*
 * Checks, under Robolectric, which URL the terms web page loads when it is opened from the account
 * settings screen and from the partners' terms alert. Each test signs in, builds an AccountSetting
 * activity and clicks a control. It then takes the activity that click started and passes its
 * intent to pageLoadedBy, which builds a TncWebActivity from it and reads the last URL its WebView
 * shadow recorded.
 */
package com.valvarex.hunted.tnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.account.setting.AccountSetting;
import com.valvarex.hunted.databinding.AccountSettingsLayoutBinding;
import com.valvarex.hunted.databinding.TncPopupViewBinding;
import com.valvarex.hunted.login.Accounts;
import com.valvarex.hunted.login.Screens;
import com.valvarex.hunted.tnc.alert.TncAlertDialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's terms and privacy pages, and the partners' terms alert filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class TermsPagesTest {
    private static String pageLoadedBy(Intent intent) {
        // setup() runs the activity through create, start and resume, so a URL loaded during any
        // of those steps is the one read back.
        TncWebActivity page = Robolectric.buildActivity(TncWebActivity.class, intent).setup().get();
        return shadowOf(page.binding.layout.webView).getLastLoadedUrl();
    }

    @Test
    public void privacyAndTermsOpenFromAccountSettings() {
        Accounts.signIn("sam@example.com", "Password1");
        // Set before the settings screen is built; both expected URLs below carry the /uk/ path.
        com.valvarex.hunted.app_configuration.ConfigurationManager.setUkRegion();
        AccountSetting settings = Robolectric.buildActivity(AccountSetting.class).setup().get();
        AccountSettingsLayoutBinding screen = AccountSettingsLayoutBinding.bind(Screens.content(settings));
        screen.fifthOptionButton.performClick();
        assertEquals("https://www.website.example/uk/privacy-policy?mobileApp=true",
                pageLoadedBy(TestSupport.nextStartedActivity(settings)));
        screen.secondOptionButton.performClick();
        assertEquals("https://www.website.example/uk/terms-conditions?mobileApp=true",
                pageLoadedBy(TestSupport.nextStartedActivity(settings)));
    }

    @Test
    public void partnerTermsAlertListsEachPartnersDocuments() {
        Accounts.signIn("sam@example.com", "Password1");
        AccountSetting host = Robolectric.buildActivity(AccountSetting.class).setup().get();
        TncAlertDialogHelper.showAlertDialog(host, "smart_apply");
        Dialog alert = ShadowDialog.getLatestDialog();
        RecyclerView list = TncPopupViewBinding.bind(alert.findViewById(R.id.mc)).recyclerView;
        // The adapter may still be null when the dialog first shows, so the rows are counted only
        // after it appears.
        TestSupport.waitUntil("the partners' terms", () -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount()); // two partners, one document each

        // Measuring and laying out by hand makes the list bind its rows; without this,
        // findViewHolderForAdapterPosition finds nothing to click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        com.valvarex.hunted.databinding.TncAlertItemLayoutBinding.bind(list.findViewHolderForAdapterPosition(1).itemView).button.performClick();
        String url = pageLoadedBy(TestSupport.nextStartedActivity(host));
        // The URL is also the failure message, so a wrong page reports what was actually loaded.
        assertTrue(url, url.endsWith("/pages/partner-terms"));
    }
}
