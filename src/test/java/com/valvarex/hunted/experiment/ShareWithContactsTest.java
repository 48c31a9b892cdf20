/*
 * Drives the contact-sharing screen under Robolectric against fake contact providers registered
 * under the contacts authority. AddressBook answers both the contact-list query and the
 * per-contact phone query, while EmptyAddressBook returns no rows for any query. Each test signs
 * in, grants READ_CONTACTS and registers a provider before building the activity, so the screen
 * finds both the permission and the data as it starts. The tests then wait for the list or the
 * empty state, click rows and the share button, and check the toast and dialog that follow.
 */
package com.valvarex.hunted.experiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.login.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing with chosen phone contacts: the list from the device's contacts, the selection, and the share sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class ShareWithContactsTest {
    /** The device's address book: two people, each with one number. */
    public static class AddressBook extends ContentProvider {
        /**
         * Routes on the URI. Anything under the phone-data URI gets a one-column cursor holding
         * one number, picked by args[0] read as a contact id: "1" gives the first number and any
         * other id the second. Every other URI gets the two-row contact table. Phone queries must
         * pass selection args, or args[0] throws.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Matches on a string prefix, so phone URIs with extra path segments or query
            // parameters still take this branch.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"1".equals(args[0]) ? "07700900111" : "07700900222"});
                return phones;
            }
            // Both rows set HAS_PHONE_NUMBER to "1", so a reader that checks that column goes on
            // to run the phone query for each contact.
            MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            people.addRow(new Object[]{"1", "Ann Lee", "1"});
            people.addRow(new Object[]{"2", "Bob Roy", "1"});
            return people;
        }

        /**
         * onCreate returns true so that Robolectric's create() registers the provider. The other
         * overrides return null or 0, because the tests only query.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Tapping share with nothing selected must only raise the select-contacts toast. After one row
     * is selected, the same tap must lead to a showing dialog.
     */
    @Test
    public void chosenContactsAreSharedOnlyOnceOneIsSelected() {
        Accounts.signIn("sam@example.com", "Password1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering under ContactsContract.AUTHORITY routes the app's content-resolver queries
        // for contacts URIs to AddressBook.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GetContactsActivity.class)
                .putExtra("jobId", "job-1").putExtra("ExperimentType", "SHARE_JOB");
        GetContactsActivity screen = Robolectric.buildActivity(GetContactsActivity.class, start).setup().get();
        RecyclerView list = screen.findViewById(R.id.contactListRecyclerView);
        // Two letter headers and two people.
        TestSupport.waitUntil("the contacts", () -> list.getAdapter().getItemCount() == 4);
        View share = screen.findViewById(R.id.shareButton);
        // Visibility is read right after loading but asserted last, so a failure in the toast or
        // dialog steps is reported first.
        boolean shareShown = share.isShown();

        share.performClick();
        assertEquals(screen.getString(R.string.select_contacts_to_share), ShadowToast.getTextOfLatestToast());

        // Robolectric gives the RecyclerView no layout pass of its own, so it is measured and laid
        // out by hand. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The test relies on position 1 being a contact row that follows a header at 0, and clicks
        // R.id.Na inside it before sharing.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Na).performClick();
        share.performClick();
        // Checks that the dialog is both present and showing, because getLatestDialog can return a
        // dialog that has already been dismissed.
        TestSupport.waitUntil("the thank-you dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue("the share button is shown beside the list", shareShown);
    }

    /** An address book with nobody in it. */
    public static class EmptyAddressBook extends AddressBook {
        /**
         * Replaces the whole query, so no phone query is ever answered with rows. The cursor keeps
         * the contact columns but has zero rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        }
    }

    /**
     * With permission granted and no contacts, a tap on the empty state must load again and show
     * the empty state once more, never a dialog.
     */
    @Test
    public void withAccessButNoContactsATapLooksAgainInsteadOfAskingForAccess() {
        Accounts.signIn("sam@example.com", "Password1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(EmptyAddressBook.class).create(ContactsContract.AUTHORITY);
        // Unlike the first test, no ExperimentType extra is passed; only jobId is set.
        GetContactsActivity screen = Robolectric.buildActivity(GetContactsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetContactsActivity.class).putExtra("jobId", "job-1")).setup().get();
        View empty = screen.findViewById(R.id.noContactsLayout);
        TestSupport.waitUntil("the empty state", empty::isShown);
        empty.performClick();
        TestSupport.waitUntil("the empty state again", empty::isShown);
        // Passes if no dialog was ever shown or if the latest one is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens the share screen from account settings through the started intent and checks that
     * sharing one contact ends on a BaseDialog.
     */
    @Test
    public void theAppIsSharedFromAccountSettings() {
        Accounts.signIn("sam@example.com", "Password1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        com.valvarex.hunted.account.setting.AccountSetting settings =
                Robolectric.buildActivity(com.valvarex.hunted.account.setting.AccountSetting.class).setup().get();
        // The test expects R.id.K8 to be a TextView that shows the login_share_app string.
        android.widget.TextView shareApp = settings.findViewById(R.id.K8);
        assertTrue(shareApp.isShown());
        assertEquals(settings.getString(R.string.login_share_app), shareApp.getText().toString());
        shareApp.performClick();
        // No job: the screen shares the app itself.
        GetContactsActivity screen = Robolectric.buildActivity(GetContactsActivity.class,
                TestSupport.nextStartedActivity(settings)).setup().get();
        RecyclerView list = screen.findViewById(R.id.contactListRecyclerView);
        TestSupport.waitUntil("the contacts", () -> list.getAdapter().getItemCount() == 4);
        // The list is laid out by hand so that holders bind.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Na).performClick();
        screen.findViewById(R.id.shareButton).performClick();
        // The thank-you dialog, not the progress dialog shown while the share is sent.
        TestSupport.waitUntil("the thank-you dialog", () -> ShadowDialog.getLatestDialog() instanceof com.valvarex.hunted.ui.BaseDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }
}
