/*
 * Creates an empty, uniquely named .jpg file under externalCacheDir/appshare, creating the folder
 * if needed. The name starts with JPEG_ and a yyyyMMdd_HHmmss timestamp, and any failure,
 * including a null context, returns null.
 */
package com.qualanex.ediet.Utils

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class CaptureImageUtils {
    fun saveImageToCache(context: Context?): File? {

        try{
            val cachePath = File(context!!.externalCacheDir, "/appshare")
            if(!cachePath.exists()) {
                cachePath.mkdirs()
            }

            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", cachePath)
        }catch (e:Exception){
            e.printStackTrace()
        }

        return null
    }
}
