package com.valvarex.hunted.photo_picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.valvarex.hunted.R;
import com.valvarex.hunted.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;

/** Drives the picture screens as a user does, with a photo written where the camera or gallery would put it. */
public final class PhotoSupport {
    private PhotoSupport() {
    }

    public static void writePhoto(OutputStream out) throws IOException {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    public static void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Crops the picture the tip screen handed to CropImage and hands the crop back; returns the tip screen's result. */
    public static Intent cropAndReturn(PictureProTip tip) {
        ShadowActivity.IntentForResult crop = shadowOf(tip).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropper.findViewById(R.id.N0).performClick();
        TestSupport.waitUntil("the crop to be saved", cropper::isFinishing);
        assertEquals(2106, shadowOf(cropper).getResultCode());
        shadowOf(tip).receiveResult(crop.intent, 2106, shadowOf(cropper).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(tip).getResultCode());
        return shadowOf(tip).getResultIntent();
    }
}
