// Stands in for com.scanlibrary.ScanActivity (a document page scanner): takes a page photo with the
// camera ("selectContent" 4) or picks one from the gallery, and returns its media Uri as "scannedResult".
package com.scanlibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class ScanActivity extends Activity {
    private static final int OPEN_CAMERA = 4;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String STATE_PHOTO = "photoUri";
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO);
            return;
        }
        if (getIntent().getIntExtra("selectContent", 0) == OPEN_CAMERA) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "scan_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (photoUri != null) {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivityForResult(camera, REQUEST_CAMERA);
                    return;
                } catch (ActivityNotFoundException e) {
                    discardPhoto();
                }
            }
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_GALLERY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri page = null;
        if (resultCode == RESULT_OK) {
            page = requestCode == REQUEST_CAMERA ? photoUri : data == null ? null : data.getData();
        } else if (requestCode == REQUEST_CAMERA) {
            discardPhoto();
        }
        if (page == null) {
            setResult(RESULT_CANCELED);
        } else {
            // Returns the photo or picked image untouched in this stub, unlike the library's
            // ScanActivity, which first lets the user crop the page and returns the Uri of the
            // processed result.
            setResult(RESULT_OK, new Intent().putExtra("scannedResult", page));
        }
        finish();
    }

    private void discardPhoto() {
        if (photoUri != null) {
            getContentResolver().delete(photoUri, null, null);
            photoUri = null;
        }
    }
}
