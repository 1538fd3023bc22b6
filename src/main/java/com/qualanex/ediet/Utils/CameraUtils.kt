/*
 * Rewrites a photo file in place so its pixels follow the EXIF orientation tag, and returns the
 * same path either way. getRightAngleImage maps the tag to a degree, and rotateImage decodes,
 * rotates and re-encodes the file. Both methods catch every exception and fall back to the
 * untouched path.
 */
package com.qualanex.ediet.Utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.FileOutputStream

class CameraUtils {
    fun getRightAngleImage(photoPath: String): String {

        try {

            val ei = ExifInterface(photoPath)
            var orientation: Int = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            var degree = 0

            // Undefined and normal mean no change. Any tag not listed here, such as the mirror or
            // transpose values, is treated as a 90 degree rotation.
            when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED -> degree = 0
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_NORMAL -> degree = 0
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                else -> degree = 90
            }

            return rotateImage(degree, photoPath)

        } catch (e: Exception) {
            e.printStackTrace()

        }
        return photoPath

    }

    /*
        Rotate Image by degree
     */

    private fun rotateImage(degree: Int, imagePath: String): String {

        if (degree <= 0) {
            return imagePath
        }
        try {
            var b = BitmapFactory.decodeFile(imagePath)
            val matrix = Matrix()
            // The rotation is applied only when the decoded image is wider than it is tall. A
            // portrait-shaped bitmap is written back unrotated.
            if (b.width > b.height) {
                matrix.setRotate(degree.toFloat())
                b = Bitmap.createBitmap(b, 0, 0, b.width, b.height,
                        matrix, true)
            }


            val imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1)
            val imageExtension = imageName.substring(imageName.lastIndexOf(".") + 1)

            // Only png, jpg and jpeg extensions are re-encoded, at quality 100. Any other
            // extension leaves the file as it was.
            if (imageExtension.equals("png", ignoreCase = true)) {
                FileOutputStream(imagePath).use { out -> b.compress(Bitmap.CompressFormat.PNG, 100, out) }
            } else if (imageExtension.equals("jpeg", ignoreCase = true) || imageExtension.equals("jpg", ignoreCase = true)) {
                FileOutputStream(imagePath).use { out -> b.compress(Bitmap.CompressFormat.JPEG, 100, out) }
            }

            b.recycle()
        } catch (e: Exception) {
            e.printStackTrace()

        }

        return imagePath
    }

}
