/*
 * Turns a File into a content Uri through FileProvider under one fixed authority. getUriForFile
 * throws if the file lies outside that provider's configured paths.
 */
package com.scanlibrary;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

class SonicHelper {
    public static Uri getFileUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity.getApplicationContext(), "com.sonicjobs.release", file);
    }
}
