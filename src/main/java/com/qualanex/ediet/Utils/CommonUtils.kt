// Top-level helpers: the Retrofit client for the *APIService interfaces and EditText text checks.
package com.qualanex.ediet.Utils

import android.widget.EditText
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Every service method returns the body as a String, so only the scalars converter is added.
 * Paths are relative to NetworkManager.BASE_URL.
 */
fun getRetrofit(): Retrofit {
    val timeout = NetworkManager.MY_SOCKET_TIMEOUT_MS.toLong()
    val client = OkHttpClient.Builder()
        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
        .readTimeout(timeout, TimeUnit.MILLISECONDS)
        .build()
    return Retrofit.Builder()
        .baseUrl(NetworkManager.BASE_URL)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
}

/** The field's text trimmed; "" when it has none. */
fun getSafeText(editText: EditText): String = editText.text?.toString()?.trim() ?: ""

@JvmName("safeText")
fun EditText.getSafeText(): String = getSafeText(this)

/** True when the field holds non-blank text. */
fun validate(editText: EditText): Boolean = getSafeText(editText).isNotEmpty()

@JvmName("validateText")
fun EditText.validate(): Boolean = validate(this)
