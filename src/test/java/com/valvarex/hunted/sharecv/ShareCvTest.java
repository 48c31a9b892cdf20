/*
 * Tests the CV screen's three entry paths. A file picked through the chooser is previewed and
 * used; photographed pages are read through a content provider and sent together; and a temporary
 * CV path kept in secure preferences is previewed and shared. Finished uploads are checked through
 * the activity result, whose upload response JSON holds the parsed data, and through the backend's
 * job seeker record. The PDF constant is also stored as CV content by the profile tests.
 */
package com.valvarex.hunted.sharecv;

import com.valvarex.hunted.login.Accounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;
import com.valvarex.hunted.activity.TestHunterApplication;
import com.valvarex.hunted.profileEdit.Frames;
import com.valvarex.hunted.util.AndroidHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ShareCvTest {
    /**
     * ISO-8859-1 turns each char into one byte, so the bytes read back unchanged with that same
     * charset.
     */
    public static final byte[] PDF = ("%PDF-1.4\n1 0 obj\n<< /Length 60 >>\nstream\nBT (Jamie Fox) Tj T* (jamie.fox@example.com) Tj ET\nendstream\nendobj\n%%EOF\n")
            .getBytes(StandardCharsets.ISO_8859_1);

    @Before
    public void signedIn() {
        Accounts.signIn("sam@example.com", "Password1");
    }

    /**
     * Writes the bytes to a named file in the app cache, replacing any file of that name.
     * try-with-resources closes the stream even if the write fails.
     */
    static File file(String name, byte[] bytes) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    private static void waitForPreview(ShareCv screen) {
        // The preview counts as ready only when u8 and i2 are both hidden and Ka is enabled.
        TestSupport.waitUntil("the preview", () -> screen.findViewById(R.id.u8).getVisibility() == View.GONE
                && screen.findViewById(R.id.Ka).isEnabled() && screen.findViewById(R.id.i2).getVisibility() == View.GONE);
    }

    private static JSONObject uploaded(ShareCv screen) throws Exception {
        // Frames.until moves the main looper on frame by frame while polling, so delayed posts
        // that finish the screen get to run.
        Frames.until("the CV to be read", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("is_cv_updated", false));
        // Returns the response's data object, and getJSONObject throws if it is missing.
        return new JSONObject(result.getStringExtra("file_upload_response")).getJSONObject("data");
    }

    @Test
    public void pickedCvIsPreviewedThenUsed() throws Exception {
        ShareCv screen = Robolectric.buildActivity(ShareCv.class, new Intent().putExtra("should_open_filechooser", true)).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // receiveResult hands the file back under this same request code, so the code must be
        // 24013.
        assertEquals(24013, picker.requestCode);
        File cv = file("jamie-cv.pdf", PDF);
        // The picked file arrives as an absolute path in result_file_path, not as a URI.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("result_file_path", cv.getAbsolutePath()));
        waitForPreview(screen);
        Button use = screen.findViewById(R.id.Ka);
        assertEquals(screen.getString(R.string.use_cv), use.getText().toString());

        use.performClick();
        JSONObject data = uploaded(screen);
        assertEquals("Jamie", data.getJSONObject("fields").getString("firstName"));
        assertTrue(TestHunterApplication.backend.jobSeeker("sam@example.com").get("cvUploaded").getAsBoolean());
    }

    /** The gallery's answer for a captured page: its file path under MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each query returns a single row whose DATA column is the cache file named by the
            // URI's last segment, whatever the projection or selection. For example, page1.png
            // resolves to the file the test wrote.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment()).getAbsolutePath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are ignored: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void photographedPagesAreSentTogether() throws Exception {
        // Registers Gallery under the media authority, so the content URIs below resolve through
        // it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0};
        // The same bytes are written for both pages, named to match the URIs' last segments.
        file("page1.png", png);
        file("page2.png", png);
        ArrayList<Uri> pages = new ArrayList<>();
        pages.add(Uri.parse("content://media/external/images/media/page1.png"));
        pages.add(Uri.parse("content://media/external/images/media/page2.png"));
        Intent open = new Intent().putExtra("isRequestedForCvViaPhotoUpload", true).putParcelableArrayListExtra("uriArrayOfCapturedPhoto", pages);
        ShareCv screen = Robolectric.buildActivity(ShareCv.class, open).setup().get();
        // Two pages must yield two thumbnail URLs in a single upload response.
        assertEquals(2, uploaded(screen).getJSONArray("thumbnailUrls").length());
    }

    @Test
    public void tempCvIsPreviewedAndOpened() throws Exception {
        TestHunterApplication.backend.markCvReady("sam@example.com", "jamie-cv.pdf", PDF);
        File cv = file("resume-temp.pdf", PDF);
        // runBlocking waits for the suspend write, so the path is stored before the screen starts
        // and reads it.
        TestSupport.onBackground(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AndroidHelper.getSecurePreferences().putEncryptedString("resume_path", cv.getAbsolutePath(), cont)));
        // On a device the screen is laid out long before the preview comes back; a cold test run can start the
        // screen more slowly than the stand-in answers, so the stand-in answers once the screen is shown.
        ShareCv screen;
        // The lock is held only while the screen is built and set up.
        synchronized (TestHunterApplication.backend) {
            screen = Robolectric.buildActivity(ShareCv.class, new Intent().putExtra("should_load_temp_cv", true)).setup().get();
        }
        waitForPreview(screen);
        Button save = screen.findViewById(R.id.Ka);
        assertEquals(screen.getString(R.string.save_and_share), save.getText().toString());

        save.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewed document must be a content URI under the app's provider authority.
        assertEquals("com.valvarex.hunted.provider", view.getData().getAuthority());
    }
}
