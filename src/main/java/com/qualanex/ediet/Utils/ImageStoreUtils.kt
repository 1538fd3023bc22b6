/*
 * Saves bitmaps to the shared Pictures gallery, and fetches remote files into the app cache so
 * they can be opened or handed back as content URIs. Downloads go through Firebase Storage or
 * PRDownloader into cacheDir, named "key.extension". An existing cache file is reused without
 * downloading again. Files are exposed through the FileProvider authority and viewed with an
 * ACTION_VIEW intent; if no app can handle it, the fallback URL is opened instead. A progress
 * dialog is shown before work starts and dismissed on each completion, error, pause or cancel
 * path, while failures reach the caller as onFileReady(null, null).
 */
package com.qualanex.ediet.Utils

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.downloader.Error
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ImageStoreUtils {

  fun saveImageToDevice(
    context: Context?,
    bitmap: Bitmap?,
    folder: String?
  ) {
    var contentUri: Uri? = null
    val packageManager = context?.packageManager
    // Work proceeds only if WRITE_EXTERNAL_STORAGE is granted or the device runs API 33 or later;
    // otherwise contentUri stays null and the error toast is shown. A null context makes the !!
    // throw here.
    if (packageManager!!.checkPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        context.packageName
      ) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    ) {
      // On API 29 and later, the image goes into MediaStore under a relative path, for example
      // folder "Recipes" gives "Pictures/Recipes/".
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The entry stays pending (hidden) until the image has been written
        val values = ContentValues().apply {
          put(MediaStore.Images.Media.DISPLAY_NAME, getFileName())
          put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
          put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folder/")
          put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val collection = MediaStore.Images.Media.getContentUri(
          MediaStore.VOLUME_EXTERNAL_PRIMARY
        )

        // insert returns null when the row cannot be created, in which case nothing is written and
        // the error toast follows.
        contentUri = context.contentResolver?.insert(collection, values)

        if (contentUri != null) {

        // use closes the output stream after the JPEG is written at quality 90, before the entry
        // is published.
        context.contentResolver?.openOutputStream(contentUri!!).use {
          bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }

        // Clearing first means the update touches only IS_PENDING, which flips to 0 so the
        // finished image becomes visible to other apps.
        values.clear()
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        context.contentResolver?.update(contentUri!!, values, null, null)
        }

      } else {
        val bytes = ByteArrayOutputStream()
        bitmap?.compress(
          Bitmap.CompressFormat.JPEG,
          90,
          bytes
        )
        // On older releases, insertImage stores the bitmap itself with the timestamp title, and
        // its returned string is parsed into the URI that decides the toast.
        val imagePath = MediaStore.Images.Media.insertImage(
          context.contentResolver,
          bitmap,
          getFileName(),
          null
        )
        contentUri = Uri.parse(imagePath)
      }
    }
    // The outcome toast depends only on whether a URI was obtained on either path.
    if (contentUri != null) {
      Tools.initCustomToast(context, "Image saved to device!")
    } else {
      Tools.initCustomToast(
        context,
        "Some error occurred while saving this image"
      )
    }
  }

  private fun getFileName(): String {
    // Produces fourteen digits (day, month, year, hour, minute, second) after "ediet", so two
    // saves within the same second get the same display name.
    val date = SimpleDateFormat("ddMMyyyyHHmmss")
    return "ediet" + date.format(Date())
  }

  @Throws(IOException::class)
  fun getUriFromVideoURL(
    url: String,
    context: Context?,
    key: String?,
    extension: String,
    mime: String,
    onFileReady: OnFileReadyCallBack,
    fallbackURL: String
  ) {
    // The dialog is dismissed in every branch below, including the immediate cache-hit branch.
    val pd = Tools.getDialog("Downloading...", context)
    pd.show()
    val storageRef = Firebase.storage.getReferenceFromUrl(url)
    val storageDir = context?.cacheDir
    // The cache name comes from the key, for example key "abc" and extension "mp4" give "abc.mp4";
    // an existing file with that name is opened without downloading.
    val localFile = File(storageDir, "$key.$extension")
    if (!localFile.exists()) {
      // The empty file is created before the download. The failure listener deletes it so that a
      // later call does not treat it as a cached result.
      localFile.createNewFile()
      storageRef.getFile(localFile)
        .addOnSuccessListener {
          pd.dismiss()
          // The authority must match the provider declared for the app, so that a private cache
          // file can be shared as a content URI.
          val uri = FileProvider.getUriForFile(
            context!!,
            "com.qualanex.ediet.provider",
            localFile
          )
          val intent = Intent(Intent.ACTION_VIEW)
          intent.setDataAndType(uri, mime)
          // NEW_TASK lets the viewer start even when the context is not an Activity, and the read
          // grant lets the receiving app open the URI.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          val chooser = Intent.createChooser(intent, "Open With")
          // If no installed app handles the MIME type, startActivity throws
          // ActivityNotFoundException, and the user is sent to fallbackURL instead.
          try {
            context.startActivity(intent)
          } catch (e: ActivityNotFoundException) {
            Tools.initCustomToast(context, "No App to open this file! Please install.")
            val i = Intent(
              Intent.ACTION_VIEW,
              Uri.parse(fallbackURL)
            )
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
          }
        }
        .addOnFailureListener {
          pd.dismiss()
          localFile.delete()
          // The caller learns of a failed Firebase download only through this (null, null)
          // callback.
          onFileReady.onFileReady(null, null)
        }
    } else {
      pd.dismiss()
      val uri = FileProvider.getUriForFile(
        context!!,
        "com.qualanex.ediet.provider",
        localFile
      )
      val intent = Intent(Intent.ACTION_VIEW)
      intent.setDataAndType(uri, mime)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      val chooser = Intent.createChooser(intent, "Open With")

      try {
        context.startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        Tools.initCustomToast(context, "No App to open this file! Please install.")
        val i = Intent(
          Intent.ACTION_VIEW,
          Uri.parse(fallbackURL)
        )
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
      }
    }
  }

  fun downloadFileFromFirebase(
    url: String,
    context: Context?,
    key: String?,
    extension: String,
    mime: String,
    onFileReady: OnFileReadyCallBack,
    fallbackUrl: String
  ) {
    val pd = Tools.getDialog("Downloading...", context)
    pd.show()
    val cacheDir = context?.cacheDir
    val outputFile = File(cacheDir, "$key.$extension")
    // PRDownloader writes into cacheDir under the same "key.extension" name, so a completed
    // download becomes the cache hit for later calls.
    if (!outputFile.exists()) {
      PRDownloader.download(url, cacheDir?.path, "$key.$extension")
        .build()
        .setOnStartOrResumeListener { }
        .setOnPauseListener { pd.dismiss() }
        .setOnCancelListener(object : OnCancelListener {
          override fun onCancel() {
            pd.dismiss()
          }
        })
        .setOnProgressListener(OnProgressListener {

        })
        .start(object : OnDownloadListener {
          override fun onDownloadComplete() {
            pd.dismiss()
            pd.dismiss()
            val reportURI = FileProvider.getUriForFile(
              context!!,
              "com.qualanex.ediet.provider",
              outputFile
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(reportURI, mime)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, "Open Attachment")
            try {
              context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
              Tools.initCustomToast(
                context,
                "No App to open this file, Install required app"
              )
              val i = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(fallbackUrl)
              )
              i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              context.startActivity(i)
            }
          }

          override fun onError(error: Error) {
            pd.dismiss()
            // A download error is reported as (null, null), matching the Firebase path.
            onFileReady.onFileReady(null, null)
          }
        })
    } else {
      pd.dismiss()
      val reportURI = FileProvider.getUriForFile(
        context!!,
        "com.qualanex.ediet.provider",
        outputFile
      )
      val intent = Intent(Intent.ACTION_VIEW)
      intent.setDataAndType(reportURI, mime)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      val chooser = Intent.createChooser(intent, "Play Video")
      try {
        context.startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        Tools.initCustomToast(
          context,
          "No App to open this file, Install required app"
        )
        val i = Intent(
          Intent.ACTION_VIEW,
          Uri.parse(fallbackUrl)
        )
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
      }
    }
  }

  fun getSharableImage(context: Context?, imageUrl: String?, onImageReady: OnImageReady?) {
    val cacheDir = context?.cacheDir
    // If the URL text contains "png" anywhere, the file gets a ".png" suffix; otherwise it gets
    // ".jpg". The name is the current time in milliseconds, so each call downloads afresh.
    val fileName = if (imageUrl.toString()
        .contains("png")
    ) Calendar.getInstance().timeInMillis.toString() + ".png" else Calendar.getInstance()
      .timeInMillis.toString() + ".jpg"
    PRDownloader.download(imageUrl.toString(), cacheDir?.path, fileName)
      .build()
      .setOnStartOrResumeListener { }
      .setOnPauseListener { }
      .setOnCancelListener(object : OnCancelListener {
        override fun onCancel() {
        }
      })
      .setOnProgressListener(OnProgressListener {

      })
      .start(object : OnDownloadListener {
        override fun onDownloadComplete() {
          // decodeFile returns null when the file cannot be decoded, so imageReady can receive
          // null even after a completed download.
          val bitmap = BitmapFactory.decodeFile("${cacheDir?.path}/$fileName")
          onImageReady?.imageReady(bitmap)
        }

        override fun onError(error: Error) {
          onImageReady?.imageReady(null)
        }
      })
  }

  fun downloadAudioFromFirebase(
    url: String,
    context: Context?,
    key: String?,
    onFileReady: OnFileReadyCallBack
  ) {
    val pd = Tools.getDialog("Downloading...", context)
    pd.show()
    val cacheDir = context?.cacheDir
    // The audio cache name always uses the ".mp3" extension, whatever the URL points to.
    val outputFile = File(cacheDir, "$key.mp3")
    if (!outputFile.exists()
    ) {
      PRDownloader.download(url, cacheDir?.path, "$key.mp3")
        .build()
        .setOnStartOrResumeListener { }
        .setOnPauseListener { pd.dismiss() }
        .setOnCancelListener(object : OnCancelListener {
          override fun onCancel() {
            pd.dismiss()
          }
        })
        .setOnProgressListener(OnProgressListener {

        })
        .start(object : OnDownloadListener {
          override fun onDownloadComplete() {
            pd.dismiss()
            val reportURI = FileProvider.getUriForFile(
              context!!,
              "com.qualanex.ediet.provider",
              outputFile
            )
            // Unlike the other downloads, success is reported to the callback as a content URI
            // rather than by launching a viewer.
            onFileReady.onFileReady(reportURI, "1")
          }

          override fun onError(error: Error) {
            pd.dismiss()
            onFileReady.onFileReady(null, null)
          }
        })
    } else {
      pd.dismiss()
      val reportURI = FileProvider.getUriForFile(
        context!!,
        "com.qualanex.ediet.provider",
        outputFile
      )
      // On a cache hit, the callback runs synchronously, before this method returns.
      onFileReady.onFileReady(reportURI, "1")
    }

  }

  /**
   * Receives the shared file's URI, or null for both arguments when a download fails.
   */
  interface OnFileReadyCallBack {
    fun onFileReady(uri: Uri?, path: String?)
  }
}
