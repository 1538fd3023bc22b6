/*
 * Fetches the dietitian list through NetworkManager and reduces it to an id-to-name JSONObject. It
 * also turns a stored message JSONObject into a MessageModel. For attachments, it downloads the
 * file into the app cache and then either opens it in another app or hands its content URI back.
 * Each cached file is named from the message key plus an extension chosen by type, so a second
 * request for the same key and type skips the network. A progress dialog is shown only when the
 * file is to be opened, and it closes when the download completes, fails, pauses or is cancelled.
 */
package com.qualanex.ediet.zocochat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.chat.Urls
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.PRDownloader
import com.downloader.Progress
import org.json.JSONException
import org.json.JSONObject
import java.io.File

object ChatUtils {



    /**
     * Passes on an object mapping each dietitian id to its name; for example, data
     * [{id:"7",name:"A"}] gives {"7":"A"}, and a repeated id keeps the last name. Malformed JSON
     * and network errors both deliver an empty object, but when res is not 1 the listener is not
     * called at all.
     */
    fun getDietitiansList(context: Context, listener: OnDietitiansListReceived) {
        NetworkManager.getInstance(context)
            .sendGetRequest(
                Urls.getDietitians,
                context,
                object : NetworkManager.OnAPIResponse {
                    override fun onResponse(result: String) {
                        try {
                            val root = JSONObject(result)
                            if (root.getInt("res") == 1) {
                                val nutritionist = JSONObject();
                                val data = root.getJSONArray("data");
                                for (i in 0 until data.length()) {
                                    val dt = data.getJSONObject(i);
                                    nutritionist.put(dt.getString("id"), dt.getString("name"))
                                }
                                listener.onDataReceived(nutritionist)
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace();
                            listener.onDataReceived(JSONObject());
                        }

                    }

                    override fun onError() {
                        listener.onDataReceived(JSONObject());
                    }
                })

    }

    /**
     * Missing fields fall back to the org.json defaults: empty strings for text, 0 for at and
     * false for del. A message never patched by deleteMessageFromPrivateChat therefore reads as
     * not deleted.
     */
    fun getChatObject(ob: JSONObject, key: String): MessageModel {
        val data = ob.optString("data")
        val by = ob.optString("by")
        val at = ob.optLong("at")
        val type = ob.optString("type")
        val model = MessageModel(data, by, at, type);
        model.key = key;
        model.reKey = ob.optString("reKey")
        model.reText = ob.optString("reText")
        model.del = ob.optBoolean("del")
        return model
    }



    /**
     * type picks the extension, MIME type and store page used below, and two attachments with the
     * same key and type share one cache file.
     */
    fun downloadFile(
        url: String,
        context: Context?,
        key: String?,
        type: String,
        openFile: Boolean,
        onUriDownloaded: OnUriDownloaded?
    ) {
        // The defaults cover images; for example, type "2" with key "k1" becomes cacheDir/k1.pdf,
        // opened as application/pdf.
        var extension = "jpg";
        var mime = "image/*";
        var playStoreLink =
            "https://play.google.com/store/apps/details?id=com.google.android.apps.photos";

        // type codes: "2" pdf, "3" video, "4" audio, anything else image
        when (type) {
            "2" -> {
                extension = "pdf";
                mime = "application/pdf";
                playStoreLink =
                    "https://play.google.com/store/apps/details?id=com.google.android.apps.pdfviewer";
            }

            "3" -> {
                extension = "mp4";
                mime = "video/*";
                playStoreLink =
                    "https://play.google.com/store/apps/details?id=com.google.android.apps.photos";
            }

            "4" -> {
                extension = "mp3";
                mime = "audio/*";
                playStoreLink =
                    "https://play.google.com/store/apps/details?id=play.music.mp3.music.player";
            }
        }


        // The dialog is created on every call but shown only when openFile is true.
        val dialog = Tools.getDialog("Downloading...", context)

        if (openFile) {
            dialog.show()
        }

        val cacheDir = context?.cacheDir;

        val file = File(cacheDir, "$key.$extension")
        // A file already in the cache is reused as it is and never fetched again from url.
        if (!file.exists()) {
            val downloadRequest = PRDownloader.download(
                url,
                cacheDir?.path, "$key.$extension"
            )
                .build()
                .setOnStartOrResumeListener {
                }
                .setOnPauseListener {
                    // Pausing or cancelling only closes the dialog, and no callback or toast
                    // follows.
                    dialog.dismiss()
                }
                .setOnCancelListener(object : OnCancelListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                .setOnProgressListener(object : OnProgressListener {
                    override fun onProgress(progress: Progress?) {
                    }
                })
            downloadRequest.start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    dialog.dismiss()
                    // The authority must match the FileProvider declared in the manifest, or
                    // getUriForFile throws; a content URI is needed because other apps cannot read
                    // the cache directory path directly.
                    val uri =
                        FileProvider.getUriForFile(
                            context!!,
                            "com.qualanex.ediet.provider",
                            file
                        )
                    if (openFile) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, mime)
                        // NEW_TASK lets startActivity work when context is not an Activity, and
                        // the read grant lets the chosen viewer open the content URI.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        val chooser = Intent.createChooser(intent, "Open Attachment");
                        try {
                            context.startActivity(intent);
                        } catch (e: ActivityNotFoundException) {
                            // When no installed app handles mime, the user is told so and then
                            // sent to a store page for a suitable viewer.
                            Tools.initCustomToast(
                                context,
                                "No App to open this file, Install required app"
                            );
                            val storeIntent = Intent(Intent.ACTION_VIEW);
                            storeIntent.data = Uri.parse(playStoreLink);
                            storeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                            context.startActivity(storeIntent);
                        }
                    } else {
                        // Without openFile the URI goes to the caller and no app is launched.
                        onUriDownloaded?.fileReceived(uri);
                    }
                }

                override fun onError(error: com.downloader.Error?) {
                    // On failure only a toast appears, and onUriDownloaded is not called.
                    dialog.dismiss()
                    Tools.initCustomToast(
                        context,
                        "Couldn't downloaded the requested file, Please try again later!"
                    )
                }
            })
        } else {
            // The dialog is closed at once, and the same open-or-return steps as after a download
            // run without touching the network.
            dialog.dismiss()
            val uri =
                FileProvider.getUriForFile(
                    context!!,
                    "com.qualanex.ediet.provider",
                    file
                )
            if (openFile) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, mime)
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
                    val storeIntent = Intent(Intent.ACTION_VIEW)
                    storeIntent.data = Uri.parse(playStoreLink)
                    storeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(storeIntent)
                }
            } else
                onUriDownloaded?.fileReceived(uri)

        }
    }

}
