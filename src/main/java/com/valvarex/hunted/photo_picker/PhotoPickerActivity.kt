/*
 * Base activity that gets a photo from the camera or gallery, sends it through CropImage and
 * passes the cropped result back to the activity that started it. A subclass calls
 * checkPermissionsAndPick with a request code. Once permissions allow, launchImageSource opens the
 * source, and onActivityResult forwards the picked image to startCrop. When CropImage returns, its
 * data is passed on with RESULT_OK; any other result finishes this activity. The camera file path
 * is kept in ProfileImageViewModel between launch and result, and subclasses decide what
 * onDefaultImageFallback does when permission is refused.
 */
package com.valvarex.hunted.photo_picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AndroidIntent

abstract class PhotoPickerActivity : BaseActivity() {

    override fun getScreenName(): String = "photo_picker"
    private lateinit var profileImageViewModel: ProfileImageViewModel
    companion object {
        /**
         * These codes also serve as permission request codes, so onRequestPermissionsResult can
         * tell camera from gallery.
         */
        const val REQUEST_CAMERA_IMAGE = 1
        const val REQUEST_GALLERY_IMAGE = 2
        const val REQUEST_CROPPED_IMAGE = 2106
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileImageViewModel = ViewModelProvider(this)[ProfileImageViewModel::class.java]
    }

    // READ_MEDIA_IMAGES only exists from API 33 on
    private val permission =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_EXTERNAL_STORAGE
        else Manifest.permission.READ_MEDIA_IMAGES

    /**
     * A gallery request that passes hasPermission asks for the storage permission and CAMERA
     * together. Otherwise a missing CAMERA grant is requested alone, and with CAMERA granted the
     * source opens at once.
     */
    protected fun checkPermissionsAndPick(requestId: Int) {
        if (isGalleryRequest(requestId) && hasPermission(permission))
            ActivityCompat.requestPermissions(
                hostActivity,
                arrayOf(permission, Manifest.permission.CAMERA),
                requestId
            )
        else if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(
                hostActivity,
                arrayOf(Manifest.permission.CAMERA),
                requestId
            )
        else launchImageSource(requestId)
    }

    private fun isGalleryRequest(requestId: Int) = requestId == REQUEST_GALLERY_IMAGE

    private fun launchImageSource(requestId: Int) {
        when (requestId) {
            REQUEST_CAMERA_IMAGE -> {
                // The path is stored before the camera opens because startCrop reads it back when
                // the result arrives. For the camera case, startCrop does not use the returned
                // intent to find the file.
                val file = AndroidHelper.createTempFile("user_image", ".jpg")
                profileImageViewModel.uriLiveData.value = file.path
                AndroidIntent.openCamera(this, AndroidHelper.getUriForFile(file), requestId)
            }
            REQUEST_GALLERY_IMAGE -> AndroidIntent.openGallery(this, requestId)
        }
        MixPanelEventManager.sendEvents(
            createAnalyticsBuilder(
                "image_selection",
                "button_clicked"
            )
                .addProperty("Type", if (isGalleryRequest(requestId)) "gallery" else "camera")
        )

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val isImageRequest = requestCode == REQUEST_CAMERA_IMAGE || requestCode == REQUEST_GALLERY_IMAGE
        val analyticsBuilder = createAnalyticsBuilder(
            "external_storage_permission",
            "button_clicked"
        )
        // For the camera code, a granted first result launches the camera and returns at once. A
        // denial only shows a toast. In both cases no analytics event is sent.
        if (requestCode == REQUEST_CAMERA_IMAGE) {
            if(grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(hostActivity, "camera permission denied", Toast.LENGTH_LONG).show()
                return
            }
            //all permissions granted
            else if(!isGalleryRequest(requestCode)||!hasPermission(permission)) {
                launchImageSource(requestCode)
                return
            }

        }
        // Example: a gallery request (2) that AndroidHelper.isGranted accepts is tagged granted
        // and opens the gallery. If it is refused and the system no longer shows a rationale, a
        // toast appears and the tag is error; otherwise the tag is denied. Refusals then call
        // onDefaultImageFallback.
        if (isGalleryRequest(requestCode) && AndroidHelper.isGranted(grantResults)) {
            analyticsBuilder.addProperty("permission", "granted")
            if (isImageRequest) launchImageSource(requestCode)
        } else {
            if (isGalleryRequest(requestCode) && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    permission
                )
            ) {
                showLongToast(resources.getString(R.string.storage_permission_denied))
                analyticsBuilder.addProperty("permission", "error")
            } else
                analyticsBuilder.addProperty("permission", "denied")
            if (isImageRequest) {
                onDefaultImageFallback("http://cdn.example/defaultavatar.jpg", requestCode)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MixPanelEventManager.sendEvents(analyticsBuilder)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // CropImage finishes with result code REQUEST_CROPPED_IMAGE rather than RESULT_OK, so the
        // first clause lets its result (2106, 2106) through. A canceled camera or gallery pick
        // (resultCode 0) falls to the final finish.
        if((requestCode== REQUEST_CROPPED_IMAGE && resultCode == REQUEST_CROPPED_IMAGE) || resultCode==Activity.RESULT_OK) {
            //all images cases,after permission check
            if (requestCode == REQUEST_CAMERA_IMAGE || requestCode == REQUEST_GALLERY_IMAGE) {
                startCrop(data,requestCode)
            }
            //cropped case
            else if (resultCode == REQUEST_CROPPED_IMAGE) {
                setResult(Activity.RESULT_OK,data)
                finish()
            }
        }
        else finish()
    }
    private fun startCrop(data: Intent?,requestCode: Int) {
        val cropIntent = Intent(this, CropImage::class.java)
        if(requestCode==REQUEST_GALLERY_IMAGE){
            // Gallery results carry a content URI in data. The camera path comes from the view
            // model instead, and the source tag tells CropImage how to parse it.
            cropIntent.putExtra("imageUri", data?.data.toString())
            cropIntent.putExtra("imagePathfrom", "GALLERY")
        }
        else {
            cropIntent.putExtra("imageUri", profileImageViewModel.uriLiveData.value)
            cropIntent.putExtra("imagePathfrom", "Camera")
        }
        startActivityForResult(cropIntent, REQUEST_CROPPED_IMAGE)
    }

    protected abstract fun onDefaultImageFallback(url: String, requestCode: Int)
}
