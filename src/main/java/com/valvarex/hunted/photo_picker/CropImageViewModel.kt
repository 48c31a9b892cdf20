/*
 * Holds the image source and URI that CropImage loads for cropping.
 */
package com.valvarex.hunted.photo_picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CropImageViewModel : ViewModel(){
    val uriLiveData = MutableLiveData<ImageUriModel>()
}
