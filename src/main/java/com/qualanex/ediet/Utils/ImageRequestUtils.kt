/*
 * Uploads a file picked by URI to the backend as a multipart POST through Volley, in four
 * variants: profile image, medical report (PDF or image), progress image with a note, and document
 * signature. Each public save method reads the whole content stream into memory, builds a file
 * name from a prefix, the stored userId and a timestamp, and hands the bytes to a private send
 * method. Each send method builds an anonymous VolleyFileUploadRequest that supplies auth headers,
 * the file part and any text fields, then posts it on a new RequestQueue that stops itself once
 * the request finishes. Results reach the caller through NetworkManager.OnAPIResponse, and a
 * matching auth failure also runs finishActivity, which clears the local session and returns to
 * sign-in.
 */
package com.qualanex.ediet.Utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.amplitude.api.Amplitude
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.qualanex.ediet.bottomtabs.Urls
import com.qualanex.ediet.general.SignInActivity
import com.razorpay.Checkout
import java.io.BufferedInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds no state, so one instance can serve any number of uploads; every upload gets its own
 * queue, request object and listeners.
 */
class ImageRequestUtils {

    /**
     * Reads the image into a byte array and names it image_profile_, then the userId ("0011" if
     * none is stored), an underscore, a 14-digit ddMMyyyyHHmmss stamp and .jpg. For userId 42 the
     * name is image_profile_42_ followed by those 14 digits and .jpg. Two uploads by the same user
     * within one second get identical names.
     */
    fun saveProfileImage(image: Uri, context: Context, onAPIResponse: NetworkManager.OnAPIResponse) {
        try {
            // If the resolver returns no stream, or an IOException is thrown, the caller is told
            // through onError().
            context.contentResolver.openInputStream(image)?.buffered()?.use { inputStream ->
                val byteArray: ByteArray? = inputStream.readBytes()
                byteArray?.let {
                    sendProfileImageRequest(
                        it,
                        "image_profile_" + Tools.getGeneralSharedPref(context).getString("userId", "0011")
                            .plus("_")
                            .plus(
                                SimpleDateFormat(
                                    "ddMMyyyyHHmmss"
                                ).format(Date())
                            ).plus(
                                ".jpg"
                            ), context, onAPIResponse
                    )
                } ?: onAPIResponse.onError()
            } ?: onAPIResponse.onError()
        } catch (e: IOException) {
            // FileNotFoundException from openInputStream is an IOException, so a missing or
            // unreadable URI also ends here; other exception types, such as SecurityException, are
            // not caught and reach the caller.
            e.printStackTrace()
            onAPIResponse.onError()
        }
    }

    /**
     * Posts the profile image to BASE_URL + Urls.Save_Pic_v2 with only the file part and no text
     * fields.
     */
    private fun sendProfileImageRequest(
        imageData: ByteArray,
        name: String,
        context: Context,
        onAPIResponse: NetworkManager.OnAPIResponse
    ) {
        val completeUrl = NetworkManager.BASE_URL + Urls.Save_Pic_v2
        Log.d("Call to URL ", completeUrl)
        // Any exception thrown by the caller's onResponse is printed and swallowed, so it never
        // escapes into Volley's response delivery.
        val requestListener = Response.Listener<String> {
            try {
                onAPIResponse.onResponse(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The caller's onError always runs first, so it still runs before the session is cleared
        // in the auth-failure case.
        val errorListener = Response.ErrorListener {
            onAPIResponse.onError()
            // VolleyError.toString() is the class name alone only when the error has no message;
            // otherwise ": message" is appended, and this comparison does not match.
            if (it.toString().equals("com.android.volley.AuthFailureError", ignoreCase = true)) {
                finishActivity(context)
            }
        }
        val multipartRequest =
            object : VolleyFileUploadRequest(Request.Method.POST, completeUrl, requestListener, errorListener) {
                // Called when the request is sent, so the token is read from preferences at send
                // time; with no stored token both headers end in an empty string, for example
                // "token ".
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["User-Agent"] =
                        "Zoconut/" + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    headers["Authorization"] =
                        "token " + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    return headers
                }

                // Sends exactly one file part under the key "Image", carrying the generated name,
                // the raw bytes and the type string "jpeg".
                override fun getByteData(): MutableMap<String, FileDataPart> {
                    val params = HashMap<String, FileDataPart>()
                    val imageData = imageData

                    params["Image"] = FileDataPart(name, imageData, "jpeg")
                    return params
                }
            }
        // Sets a 500000 ms (500 s) first timeout, one retry and a backoff multiplier of 1.0, so
        // Volley raises the retry timeout to 500000 + 500000 × 1.0 = 1000000 ms.
        multipartRequest.retryPolicy = DefaultRetryPolicy(500000, 1, 1.0f)
        // Creates a new queue for every upload; the finished listener fires once for this single
        // request (success, error or cancel) and stops the queue, so its dispatcher threads do not
        // stay alive.
        val requestQueue: RequestQueue = Volley.newRequestQueue(context)
        requestQueue.addRequestFinishedListener(RequestQueue.RequestFinishedListener<Any> { requestQueue.stop() })
        requestQueue.add(multipartRequest)
    }

    /**
     * Clears the local session and sends the user back to sign-in: general preferences, all
     * notifications, Razorpay Checkout user data and Amplitude identity are cleared first. Only
     * then is the current activity finished and SignInActivity started with auth_fail set to "1".
     * It is public and called from every error listener in this class.
     */
    fun finishActivity(context: Context) {
        val editor = Tools.getGeneralEditor(context)
        editor.clear()
        // commit writes synchronously, so the cleared preferences are on disk before
        // SignInActivity starts and reads them.
        editor.commit()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        Checkout.clearUserData(context)

        Amplitude.getInstance().setUserId(null)
        Amplitude.getInstance().clearUserProperties()

        // The cast throws ClassCastException when the context is not a FragmentActivity (for
        // example an application context); that is caught and printed, and sign-in is still
        // launched below.
        try {
            (context as FragmentActivity).finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent(context, SignInActivity::class.java)
        intent.putExtra("auth_fail", "1")
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start an activity;
        // FLAG_ACTIVITY_CLEAR_TOP removes anything above an existing SignInActivity in that task.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }
    /**
     * type 1 means a PDF named file_<userId>_<stamp>.pdf; any other value, including 0 or
     * negatives, means an image named image_<userId>_<stamp>.jpg. The same type is passed on so
     * that the part's type string matches the chosen extension.
     */
    fun saveMedicalReport(image: Uri, type: Int, context: Context, onAPIResponse: NetworkManager.OnAPIResponse) {
        try {
            context.contentResolver.openInputStream(image)?.buffered()?.use { inputStream ->
                val byteArray: ByteArray? = inputStream.readBytes()
                byteArray?.let {
                    sendMedicalReport(
                        it, type,
                        if (type == 1) {
                            "file_" + Tools.getGeneralSharedPref(context).getString("userId", "0011")
                                .plus("_")
                                .plus(
                                    SimpleDateFormat(
                                        "ddMMyyyyHHmmss"
                                    ).format(Date())
                                ).plus(
                                    ".pdf"
                                )
                        } else {
                            "image_" + Tools.getGeneralSharedPref(context).getString("userId", "0011")
                                .plus("_")
                                .plus(
                                    SimpleDateFormat(
                                        "ddMMyyyyHHmmss"
                                    ).format(Date())
                                ).plus(
                                    ".jpg"
                                )
                        }
                        , context, onAPIResponse
                    )
                } ?: onAPIResponse.onError()
            } ?: onAPIResponse.onError()
        } catch (e: IOException) {
            e.printStackTrace()
            onAPIResponse.onError()
        }
    }

    /**
     * Posts to dieter/v1/zoco_upload/, the same URL the signature upload uses; only the uploadType
     * field tells the two apart.
     */
    private fun sendMedicalReport(
        imageData: ByteArray, type: Int,
        name: String,
        context: Context,
        onAPIResponse: NetworkManager.OnAPIResponse
    ) {
        val completeUrl = NetworkManager.BASE_URL + "dieter/v1/zoco_upload/"
        Log.d("Call to URL ", completeUrl)
        val requestListener = Response.Listener<String> {
            try {
                onAPIResponse.onResponse(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val errorListener = Response.ErrorListener {
            onAPIResponse.onError()
            if (it.toString().equals("com.android.volley.AuthFailureError", ignoreCase = true)) {
                finishActivity(context)
            }
        }
        val multipartRequest =
            object : VolleyFileUploadRequest(Request.Method.POST, completeUrl, requestListener, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["User-Agent"] =
                        "Zoconut/" + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    headers["Authorization"] =
                        "token " + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    return headers
                }

                override fun getByteData(): MutableMap<String, FileDataPart> {
                    val params = HashMap<String, FileDataPart>()
                    val imageData = imageData
                    // Uses the same type == 1 test as saveMedicalReport, so a .pdf name is always
                    // paired with "pdf" and a .jpg name with "jpeg".
                    if (type == 1) {
                        params["Image"] = FileDataPart(name, imageData, "pdf")
                    } else {
                        params["Image"] = FileDataPart(name, imageData, "jpeg")
                    }
                    return params
                }

                // Adds the text field uploadType = "5-2" alongside the file part; the signature
                // upload sends "5-1" to the same URL.
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["uploadType"] = "5-2"
                    return params
                }
            }
        multipartRequest.retryPolicy = DefaultRetryPolicy(500000, 1, 1.0f)
        val requestQueue: RequestQueue = Volley.newRequestQueue(context)
        requestQueue.addRequestFinishedListener(RequestQueue.RequestFinishedListener<Any> { requestQueue.stop() })
        requestQueue.add(multipartRequest)
    }

    /**
     * Works like saveProfileImage, with the same image_profile_ name prefix and .jpg extension,
     * but also forwards the caller's note with the image.
     */
    fun saveTransformationImage(
        image: Uri,
        note: String,
        context: Context,
        onAPIResponse: NetworkManager.OnAPIResponse
    ) {
        try {
            context.contentResolver.openInputStream(image)?.buffered()?.use { inputStream ->
                val byteArray: ByteArray? = inputStream.readBytes()
                byteArray?.let {
                    sendTransformationImageRequest(
                        it,
                        "image_profile_" + Tools.getGeneralSharedPref(context).getString("userId", "0011")
                            .plus("_")
                            .plus(
                                SimpleDateFormat(
                                    "ddMMyyyyHHmmss"
                                ).format(Date())
                            ).plus(
                                ".jpg"
                            ), note, context, onAPIResponse
                    )
                } ?: onAPIResponse.onError()
            } ?: onAPIResponse.onError()
        } catch (e: IOException) {
            e.printStackTrace()
            onAPIResponse.onError()
        }
    }

    private fun sendTransformationImageRequest(
        imageData: ByteArray,
        name: String,
        note: String,
        context: Context,
        onAPIResponse: NetworkManager.OnAPIResponse
    ) {
        // Sends to the v2 progress_gallery endpoint, separate from the profile picture and
        // zoco_upload URLs.
        val completeUrl = NetworkManager.BASE_URL + "dieter/v2/progress_gallery/"
        Log.d("Call to URL ", completeUrl)
        val requestListener = Response.Listener<String> {
            try {
                onAPIResponse.onResponse(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val errorListener = Response.ErrorListener {
            onAPIResponse.onError()
            if (it.toString().equals("com.android.volley.AuthFailureError", ignoreCase = true)) {
                finishActivity(context)
            }
        }
        val multipartRequest =
            object : VolleyFileUploadRequest(Request.Method.POST, completeUrl, requestListener, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["User-Agent"] =
                        "Zoconut/" + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    headers["Authorization"] =
                        "token " + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    return headers
                }

                override fun getByteData(): MutableMap<String, FileDataPart> {
                    val params = HashMap<String, FileDataPart>()
                    val imageData = imageData

                    params["Image"] = FileDataPart(name, imageData, "jpeg")
                    return params
                }

                // Sends the note verbatim as the text field "note"; an empty note still sends the
                // field, with an empty value.
                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["note"] = note
                    return params
                }
            }
        multipartRequest.retryPolicy = DefaultRetryPolicy(500000, 1, 1.0f)
        val requestQueue: RequestQueue = Volley.newRequestQueue(context)
        requestQueue.addRequestFinishedListener(RequestQueue.RequestFinishedListener<Any> { requestQueue.stop() })
        requestQueue.add(multipartRequest)
    }

    /**
     * Reads the signature image and names it signature_<userId>_<stamp>.jpg, using the same "0011"
     * default and ddMMyyyyHHmmss stamp as the other uploads.
     */
    fun saveDocumentSignature(
        image: Uri,
        context: Context,
        onAPIResponse: NetworkManager.OnAPIResponse
    ) {
        try {
            context.contentResolver.openInputStream(image)?.buffered()?.use { inputStream ->
                val byteArray: ByteArray? = inputStream.readBytes()
                byteArray?.let {
                    sendSignatureRequest(
                        it,
                        "signature_" + Tools.getGeneralSharedPref(context).getString("userId", "0011")
                            .plus("_").plus(
                                SimpleDateFormat(
                                    "ddMMyyyyHHmmss"
                                ).format(Date())
                            ).plus(
                                ".jpg"
                            ), context, onAPIResponse
                    )
                } ?: onAPIResponse.onError()
            } ?: onAPIResponse.onError()
        } catch (e: IOException) {
            e.printStackTrace()
            onAPIResponse.onError()
        }
    }

    private fun sendSignatureRequest(
        imageData: ByteArray,
        name: String,
        context: Context,
        onAPIResponse: NetworkManager.OnAPIResponse
    ) {
        // Shares this URL with sendMedicalReport; the uploadType field below is what separates a
        // signature from a medical report.
        val completeUrl = NetworkManager.BASE_URL + "dieter/v1/zoco_upload/"
        Log.d("Call to URL ", completeUrl)
        val requestListener = Response.Listener<String> {
            try {
                onAPIResponse.onResponse(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val errorListener = Response.ErrorListener {
            onAPIResponse.onError()
            if (it.toString().equals("com.android.volley.AuthFailureError", ignoreCase = true)) {
                finishActivity(context)
            }
        }
        val multipartRequest =
            object : VolleyFileUploadRequest(Request.Method.POST, completeUrl, requestListener, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["User-Agent"] =
                        "Zoconut/" + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    headers["Authorization"] =
                        "token " + Tools.getGeneralSharedPref(context).getString("auth_token", "")
                    return headers
                }

                override fun getByteData(): MutableMap<String, FileDataPart> {
                    val params = HashMap<String, FileDataPart>()
                    val imageData = imageData

                    params["Image"] = FileDataPart(name, imageData, "jpeg")
                    return params
                }

                override fun getParams(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    // The value "5-1" marks the upload as a signature on the shared endpoint, as
                    // opposed to "5-2" for medical reports.
                    params["uploadType"] = "5-1"
                    return params
                }
            }
        multipartRequest.retryPolicy = DefaultRetryPolicy(500000, 1, 1.0f)
        val requestQueue: RequestQueue = Volley.newRequestQueue(context)
        requestQueue.addRequestFinishedListener(RequestQueue.RequestFinishedListener<Any> { requestQueue.stop() })
        requestQueue.add(multipartRequest)
    }

}
