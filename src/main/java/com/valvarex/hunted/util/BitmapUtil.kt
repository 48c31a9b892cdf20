/*
 * Turns an image file into a photo ready for saving: it decodes the file, rotates it to match its
 * EXIF orientation, caps its larger side at 720 px, writes it out as a JPEG and returns the scaled
 * bitmap. processImageFile runs these steps in that order, and the helper methods can also be
 * called on their own. scaleBitmap is separate: it shrinks a bitmap to 40%, or a bundled fallback
 * drawable when no bitmap is given. The object holds no state.
 */
package com.valvarex.hunted.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.valvarex.hunted.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtil {

    @JvmStatic
    fun scaleBitmap(context: Context, requestBitmap: Bitmap?): Bitmap {
        // When requestBitmap is null, the bundled fallback drawable is decoded and scaled instead.
        val bitMapToBeScaled = requestBitmap
            ?: BitmapFactory.decodeResource(context.resources, R.drawable.image_fallback)
        // Each side is scaled to 40% and rounded, so 1000x750 becomes 400x300, with filtering off;
        // createBitmap then wraps that result in another bitmap.
        val bitmap = Bitmap.createBitmap(
            bitMapToBeScaled!!.let {
                Bitmap.createScaledBitmap(
                    it,
                    Math.round(it.width * 0.4f),
                    Math.round(it.height * 0.4f),
                    false
                )
            }
        )
        return bitmap
    }

    private fun rotateBitmap(bitmap: Bitmap, rotate: Int): Bitmap {
        val matrix = Matrix()
        // The rotation is about the origin, but createBitmap maps the rotated bounds, so 90 and
        // 270 swap the sides: 400x300 becomes 300x400.
        matrix.postRotate(rotate.toFloat())
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width,
            bitmap.height, matrix, true
        )
    }

    /**
     * Any failure while opening or writing the file is reported to the caller as an IOException.
     */
    private fun saveAsJpeg(image: Bitmap, outputFileName: String) {
        // Declared outside the try so the finally block can close it.
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(outputFileName)
            // Writing the bitmap to the output stream
            if (!image.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                // compress returns false when it cannot encode, and that is reported as an
                // IOException. The quality setting is 100.
                throw IOException("Could not write image to $outputFileName")
            }
        } catch (e: Exception) {
            // Any other exception is wrapped, so callers only ever see an IOException.
            throw e as? IOException ?: IOException(e)
        } finally {
            try {
                // Errors from closing are swallowed and do not hide the result of the write.
                fos?.close()
            } catch (e: IOException) {
            }
        }
    }

    @Throws(IOException::class)
    fun correctOrientation(bitmap: Bitmap, originalFileName: String?): Bitmap {
        var correctBitmap: Bitmap = bitmap
        // ExifInterface reads the tags from the file at this path; a null name throws through the
        // !! operator.
        val exif = ExifInterface(originalFileName!!)
        // A missing tag counts as normal. Only the three plain rotations are handled, and any
        // other value returns the input unchanged.
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> correctBitmap = rotateBitmap(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> correctBitmap = rotateBitmap(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> correctBitmap = rotateBitmap(bitmap, 270)
        }
        return correctBitmap
    }

    fun scaleToMaxSize(fullImage: Bitmap): Bitmap {
        val maxImageSize = 720f
        val bWidth = fullImage.width.toDouble()
        val bHeight = fullImage.height.toDouble()

        // The test uses >=, so a side of exactly 720 still goes through a rescale.
        if (bWidth >= maxImageSize || bHeight >= maxImageSize) {
            val ratioBitmap: Double
            val scaledWidth: Double
            val scaledHeight: Double
            // The longer side becomes 720 and the other keeps the ratio, cut short by toInt:
            // 1920x1080 has a ratio of 0.5625, giving 720x405.
            if (bWidth > bHeight) {
                // landscape
                ratioBitmap = bHeight / bWidth
                scaledWidth = maxImageSize.toDouble()
                scaledHeight = scaledWidth * ratioBitmap
            } else if (bWidth < bHeight) {
                // portrait
                ratioBitmap = bWidth / bHeight
                scaledHeight = maxImageSize.toDouble()
                scaledWidth = scaledHeight * ratioBitmap
            } else {
                // square
                scaledHeight = maxImageSize.toDouble()
                scaledWidth = maxImageSize.toDouble()
            }

            val scaledBitmap = Bitmap.createScaledBitmap(
                fullImage,
                scaledWidth.toInt(),
                scaledHeight.toInt(),
                false
            )

            return scaledBitmap
        }
        // An image under 720 on both sides comes back as the same instance.
        return fullImage
    }



    @Throws(IOException::class)
    fun processImageFile(file: File, outputFileName: String) : Bitmap{
        // Loading the full size image
        val imgOptions = BitmapFactory.Options()
        imgOptions.inJustDecodeBounds = false
        imgOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        imgOptions.inDither = true
        // decodeFile returns null when the file cannot be decoded, and that is turned into an
        // IOException.
        val fullSizeBitmap = BitmapFactory.decodeFile(file.path, imgOptions)
            ?: throw IOException("Could not decode image file ${file.path}")
        val correctedImage =
            correctOrientation(fullSizeBitmap, file.path)

        // Orientation is fixed first, so the 720 cap applies to the sides as they will be
        // displayed.
        val scaledImage = scaleToMaxSize(correctedImage)

        // A failed write is thrown as an IOException instead of returning the bitmap.
        saveAsJpeg(scaledImage, outputFileName)
        return scaledImage
    }
}
