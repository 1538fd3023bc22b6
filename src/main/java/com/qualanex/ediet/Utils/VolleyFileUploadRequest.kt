// Volley request that posts getParams() fields and getByteData() files as multipart/form-data.
package com.qualanex.ediet.Utils

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

class FileDataPart(val fileName: String, val data: ByteArray, val type: String)

open class VolleyFileUploadRequest(
    method: Int,
    url: String,
    private val listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : Request<String>(method, url, errorListener) {

    /**
     * Built from the clock when the request is created. getBodyContentType and getBody both read
     * this one field, so the header and the body always agree.
     */
    private val boundary = "VolleyUpload" + System.currentTimeMillis()

    /** The files to send, by form field name. */
    open fun getByteData(): Map<String, FileDataPart>? = null

    override fun getBodyContentType(): String = "multipart/form-data;boundary=$boundary"

    override fun getBody(): ByteArray {
        val out = ByteArrayOutputStream()
        // params is Volley's getParams(). Each entry becomes a text part with no Content-Type of
        // its own, and a null map adds no text parts.
        params?.forEach { (key, value) ->
            out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n$value\r\n".toByteArray())
        }
        // File parts come after all text parts. Each ends with CRLF before the next boundary line.
        getByteData()?.forEach { (key, part) ->
            out.write(("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"; filename=\"${part.fileName}\"\r\n" +
                    "Content-Type: ${part.type}\r\n\r\n").toByteArray())
            out.write(part.data)
            out.write("\r\n".toByteArray())
        }
        // The closing delimiter, the boundary followed by two dashes, ends the body. With no
        // fields and no files, the body is only this line.
        out.write("--$boundary--\r\n".toByteArray())
        return out.toByteArray()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> = try {
        // Decodes using the charset from the Content-Type header, or UTF-8 when none is given. An
        // unknown charset name throws, and the catch turns that into a ParseError.
        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
        Response.success(String(response.data, charset), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    /**
     * Hands the decoded body to the listener given at construction.
     */
    override fun deliverResponse(response: String) {
        listener.onResponse(response)
    }
}
