/*
 * Fetches the user's documents and tells the callback whether a banner should be shown. The answer
 * is true only when the reply has res 1 and at least one document has confirmation false. A
 * different res, a JSON parsing error or a network error all report false. A null callback is
 * accepted; the request still runs and its result is dropped.
 */
package com.qualanex.ediet.document

import android.content.Context
import com.qualanex.ediet.Utils.NetworkManager
import org.json.JSONException
import org.json.JSONObject

class DocumentUtils {
    fun showDocumentBanner(context: Context,onDocumentResponse: OnDocumentResponse?){
        NetworkManager.getInstance(context).sendGetRequest("dieter/v1/user_document/",context,
            object:NetworkManager.OnAPIResponse{
                override fun onResponse(response: String) {
                    try{
                        // refill becomes true only when an unsigned document is found.
                        var refill=false
                        val obj=JSONObject(response)
                        if(obj.getInt("res")==1){
                            val jsonArray=obj.getJSONArray("data")
                            // Show the banner if any document is still unsigned
                            for(i in 0 until jsonArray.length()){
                                val jsonObject=jsonArray.getJSONObject(i)
                                // For confirmations [true, false, true], the loop stops at index 1
                                // and reports true. An empty array leaves refill false.
                                if(!jsonObject.getBoolean("confirmation")){
                                    refill=true
                                    break
                                }
                            }
                            if(refill){
                                onDocumentResponse?.onResponse(true)
                            }else{
                                onDocumentResponse?.onResponse(false)
                            }
                        }else{
                            // When res is not 1 the caller is told there is no banner to show.
                            onDocumentResponse?.onResponse(false)
                            return
                        }
                    }catch(e:JSONException){
                        e.printStackTrace()
                        onDocumentResponse?.onResponse(false)
                    }
                }

                // Network failures are treated the same as having no unsigned documents.
                override fun onError() {
                    onDocumentResponse?.onResponse(false)
                }
            })

    }
}
