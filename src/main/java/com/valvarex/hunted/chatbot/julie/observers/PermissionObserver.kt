/*
 * Finds which storage and camera permissions are missing and requests them together through a
 * launcher registered when the observer is created. If nothing is missing, the callback given to
 * requestPermissions runs at once. After a system prompt, the result goes instead to the callback
 * given to the constructor, or to a toast if anything was refused.
 */
package com.valvarex.hunted.chatbot.julie.observers

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils

class PermissionObserver(private val fragment: Fragment, val onReceivePermission: () -> Unit) {
    companion object {
        /**
         * This code is only passed to onPermissionDenied. The launcher API itself takes no request
         * code.
         */
        const val PERMISSION_REQUEST_CODE = 1005
    }

    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
        val permissionDenied = grantResults.isEmpty() || !grantResults.all { it.value}
        if (!permissionDenied) {
            onReceivePermission()
        } else {
            onPermissionDenied(PERMISSION_REQUEST_CODE)
        }

        grantResults.forEach {
            Log.d("DEBUG", "${it.key} = ${it.value}")
        }
    }


    fun requestPermissions(onReceivePermission:()-> Unit) {
        val permissionListToRequest: MutableList<String> = mutableListOf()
        // Android 13+ uses the media permission instead of external storage
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.READ_EXTERNAL_STORAGE
        // Storage is checked only from API 23. Write access is also requested below API 30. For
        // example, API 29 asks for read and write storage, while API 33 asks only for
        // READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionListToRequest.add(permission)
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionListToRequest.add(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }
        }

        // Camera is checked on every API level, regardless of the storage branch above.
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionListToRequest.add(android.Manifest.permission.CAMERA)
        }
        // Only this path uses the parameter callback. Prompt results use the constructor callback.
        if(permissionListToRequest.isEmpty()){
            onReceivePermission()
        }else{
            permissionLauncher.launch(permissionListToRequest.toTypedArray())
        }
    }

     /**
      * requestCode is not read, so every denial shows the same toast.
      */
     fun onPermissionDenied(requestCode: Int) {
        Utils.showToast(AndroidHelper.appContext, "Permission denied. Please enable permission from setting")
    }
}
