package com.valvarex.hunted.photo_picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the path of the image file created for the camera,
 * so it is still available when the camera result comes back.
 * */

class ProfileImageViewModel : ViewModel(){
    /**
     * Stays empty until a camera pick starts, because gallery picks never set it.
     */
    val uriLiveData = MutableLiveData<String>()
}
