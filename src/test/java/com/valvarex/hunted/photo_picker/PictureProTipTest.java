/*
 * Checks that a photo taken through the picture tip screen's camera path comes back cropped to
 * four by three. The test grants photo permissions and clicks L0. It writes a generated photo to
 * the output URI that the capture request names, then reports success. PhotoSupport then runs the
 * crop screen and returns the tip screen's result, whose URI extra is decoded as a file path.
 */
package com.valvarex.hunted.photo_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.valvarex.hunted.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureProTipTest {
    @Test
    public void cameraPhotoIsCroppedToFourByThree() throws Exception {
        PhotoSupport.grantPhotoPermissions();
        PictureProTip tip = Robolectric.buildActivity(PictureProTip.class).setup().get();
        tip.findViewById(R.id.L0).performClick();

        // Robolectric only records the capture request, so the test acts as the camera: it writes
        // to the request's output URI, then delivers RESULT_OK with no data.
        ShadowActivity.IntentForResult camera = shadowOf(tip).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        PhotoSupport.writePhoto(tip.getContentResolver().openOutputStream(output));
        shadowOf(tip).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent result = PhotoSupport.cropAndReturn(tip);
        assertTrue(tip.isFinishing());
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("URI"));
        // The 0.02 tolerance lets the crop's pixel sizes round a little away from an exact 4:3
        // ratio.
        assertEquals(4.0 / 3, (double) cropped.getWidth() / cropped.getHeight(), 0.02);
    }
}
