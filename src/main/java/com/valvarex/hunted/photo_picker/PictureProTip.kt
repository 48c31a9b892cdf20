/*
 * Tip screen built on PhotoPickerActivity that starts picking from its buttons and image. A click
 * on the close id finishes the screen, the L0 id starts a camera pick, and any other registered
 * view starts a gallery pick. Refused permissions get no fallback here.
 */
package com.valvarex.hunted.photo_picker

import android.os.Bundle
import android.view.View
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.PictureProtipBinding

class PictureProTip : PhotoPickerActivity(),View.OnClickListener {

    lateinit var binding: PictureProtipBinding
    private fun setClickListeners() {
        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        binding.pictureImage.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.close)finish() else checkPermissionsAndPick(if(v.id == R.id.L0)REQUEST_CAMERA_IMAGE else REQUEST_GALLERY_IMAGE)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PictureProtipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setClickListeners()
    }

    override fun onDefaultImageFallback(url: String, requestCode: Int) {
        //No implementation
    }


}
