/*
 * Holds one inclusion item for Gson: four string fields from the constructor, plus completed and
 * id in the body, which data-class equals, copy and toString ignore.
 */
package com.qualanex.ediet.bundles

import com.google.gson.annotations.SerializedName

data class InclusionsModel(
     @SerializedName("name")
     var name: String,
     @SerializedName("type")
     var type: String,
     @SerializedName("image")
     var image: String,
     @SerializedName("data")
     var `data`: String
){

     @SerializedName("completed")
     var completed = false

     @SerializedName("id")
     var id = ""
}
