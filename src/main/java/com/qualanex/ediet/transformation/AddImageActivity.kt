/*
 * Previews a picked image, takes a note, and uploads the image with that note as a transformation
 * image. The image URI arrives as a string in the imagePath intent extra. A success response shows
 * a toast, sends a notification, returns result 99 and closes the screen. Up navigation returns
 * result 0.
 */
package com.qualanex.ediet.transformation

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.ImageRequestUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.StoreImageToCache
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAddImageBinding
import org.json.JSONException
import org.json.JSONObject

class AddImageActivity : AppCompatActivity() {
    lateinit var binding : ActivityAddImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Uri.parse throws on a null string, so the caller must always supply imagePath.
        val imageUri = Uri.parse(intent.getStringExtra("imagePath"))
        val bitmap = MediaStore.Images.Media.getBitmap(
            contentResolver, imageUri
        )
        // Preview shows the cached compressed copy when available; the original is saved
        val image = StoreImageToCache().saveImageToCache(this, bitmap)
        // If saveImageToCache returns null, the preview falls back to the original URI.
        val imageToUpload : Uri? = if (image != null){
            Log.d("Sharing image", "compressed")
            image
        }else{
            imageUri
        }

        binding.image.setImageURI(imageToUpload)
        binding.date.text = "Date : " + Tools.getUSDateFormat(Tools.getFormattedDateToday())
        binding.save.setOnClickListener {
            saveImage(imageUri)
        }
        binding.note.requestFocus()
    }

    private fun saveImage(image : Uri){
        // Both callbacks dismiss the dialog, so it closes on success, on a server rejection and on
        // a network error.
        val progressDialog = Tools.getDialog("Saving...",this)
        progressDialog.show()
        ImageRequestUtils().saveTransformationImage(image,Tools.getText(binding.note),this,object : NetworkManager.OnAPIResponse{
            override fun onResponse(response: String?) {
                progressDialog.dismiss()
                Log.d("response", response.toString())
                try {
                    val jsonObject = JSONObject(response)
                    // getInt throws if res is missing, and the catch below only logs it. Any res
                    // other than 1 leaves the screen open with no message to the user.
                    val res = jsonObject.getInt("res")
                    if (res == 1){
                        Tools.initCustomToast(this@AddImageActivity,"Image Added!")
                        // The notification names the user from the stored profileName and uses
                        // "User" when that preference is absent.
                        NetworkManager.getInstance(this@AddImageActivity).sendNotification(
                            this@AddImageActivity,"Transformation Image Added!",Tools.getGeneralSharedPref(this@AddImageActivity).getString("profileName","User")+" has updated transformation image.","16",null)
                        // The caller can check for 99 to know an image was added; up navigation
                        // returns 0, which equals RESULT_CANCELED.
                        setResult(99)
                        finish()
                    }
                }catch (e : JSONException){
                    e.printStackTrace()
                }
            }

            override fun onError() {
                progressDialog.dismiss()
                Tools.initNetworkErrorToast(this@AddImageActivity)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            setResult(0)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
