package com.valvarex.hunted.photo_picker

import android.net.Uri

/*
* Used in CropImage
* */

class ImageUriModel(private val imagePathFrom:String,val imageUri: Uri)
