/*
 * Shows the user's progress images in a three-column grid loaded from the
 * dieter/v1/progress_gallery/ endpoint, and lets the user add new images from the camera or the
 * gallery. A floating button toggles two hidden option rows. Choosing a row starts a picker or the
 * capture intent, and onActivityResult turns each returned image into a URI string that it passes
 * to AddImageActivity. Tapping a grid cell opens TransformationDetailsActivity with that item's
 * fields and its position as the index. Both child activities are started with request code 100,
 * and a result code of 99 from either makes fetch reload the list, which the adapter shares by
 * reference.
 */
package com.qualanex.ediet.transformation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.qualanex.ediet.Utils.CameraUtils
import com.qualanex.ediet.Utils.CaptureImageUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.Utils.ViewAnimation
import com.qualanex.ediet.databinding.ActivityShareTransformationBinding
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

class ShareTransformationActivity : AppCompatActivity() {
    lateinit var binding: ActivityShareTransformationBinding
    /**
     * This is the same instance handed to the adapter, so fetch changes it in place and then
     * notifies the adapter.
     */
    lateinit var list: ArrayList<TransformationModel>
    lateinit var adapter: TransformationAdapter
    /**
     * Holds the absolute path of the file the camera was told to write into; it is set before the
     * capture intent launches and read back when the REQUEST_TAKE_PHOTO result arrives.
     */
    var filePath: String? = null
    /**
     * Tracks whether the option rows are shown, and is flipped by every fab click.
     */
    private var rotate = false
    /**
     * This value is also the permission request code in openCamera; the two don't clash because
     * they arrive in different callbacks.
     */
    val REQUEST_TAKE_PHOTO = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareTransformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true) //for back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true) //for back button
        // Both option rows start hidden, so the first fab click reveals them.
        ViewAnimation.initShowOut(binding.lytCamera)
        ViewAnimation.initShowOut(binding.lytGallery)
        binding.fab.setOnClickListener { view ->
            rotate = ViewAnimation.rotateFab(view, !rotate)
            if (rotate) {
                ViewAnimation.showIn(binding.lytCamera)
                ViewAnimation.showIn(binding.lytGallery)
            } else {
                ViewAnimation.showOut(binding.lytCamera)
                ViewAnimation.showOut(binding.lytGallery)
            }
        }
        // Tapping the empty-state view opens the option menu, as the fab would.
        binding.noData.setOnClickListener {
            binding.fab.callOnClick()
        }

        // The menu is open whenever these rows are tapped, so the simulated fab click after
        // starting the picker collapses it.
        binding.lytCamera.setOnClickListener {
            openCamera()
            binding.fab.callOnClick()
        }

        binding.lytGallery.setOnClickListener {
            openGallery()
            binding.fab.callOnClick()
        }

        // The small fabs behave like the rows they sit in.
        binding.fabCamera.setOnClickListener {
            openCamera()
            binding.fab.callOnClick()
        }

        binding.fabGallery.setOnClickListener {
            openGallery()
            binding.fab.callOnClick()
        }
        list = ArrayList()
        adapter = TransformationAdapter(list, this)
        binding.re.layoutManager = GridLayoutManager(this, 3)
        binding.re.adapter = adapter
        // The position is also sent as the index that the details screen's delete request passes
        // to the server.
        adapter.onClickListener = object : OnClickListener {
            override fun onClick(position: Int) {
                val i = Intent(this@ShareTransformationActivity, TransformationDetailsActivity::class.java)
                i.putExtra("image", list[position].url)
                i.putExtra("date", list[position].date)
                i.putExtra("note", list[position].note)
                i.putExtra("index", position.toString())
                startActivityForResult(i, 100)
            }
        }

        // The first load happens on create; later loads follow a 99 result.
        fetch()
    }

    private fun openGallery() {
        // EXTRA_LOCAL_ONLY asks for content already on the device, and the chosen item comes back
        // under request code 12345.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), 12345);
    }

    private fun openCamera() {
        // Only the camera permission decides the path; the storage check is just logged.
        val cameraPermissionCheck = packageManager.checkPermission(Manifest.permission.CAMERA, packageName);
        val storagePermissionCheck = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName)
        Log.d("Camera", cameraPermissionCheck.toString())
        Log.d("Storage", storagePermissionCheck.toString())
        if (cameraPermissionCheck == PackageManager.PERMISSION_DENIED) {
            // Request code 1 is matched in onRequestPermissionsResult, which calls openCamera
            // again to re-check and then proceed.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1);
        } else {
            openCameraIntent()
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // An empty grant array, as when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                Tools.initCustomToast(this, "Need permission to open camera")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a gallery pick, the returned content URI is forwarded as it is.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            var imageFilePath: Uri? = null
            imageFilePath = data!!.data
            val intent = Intent(this, AddImageActivity::class.java)
            intent.putExtra("imagePath",imageFilePath.toString())
            startActivityForResult(intent,100)
        } else if (requestCode == 1213 && resultCode == Activity.RESULT_OK) {
            // For request code 1213 the result carries a result_file_path extra, which is wrapped
            // as a file URI; any failure, including a null path, is only printed.
            val imagePath = data!!.getStringExtra("result_file_path")
            try {
                val myFile = File(imagePath!!)
                var uri: Uri? = null
                uri = Uri.fromFile(myFile)

                if (uri != null) {
                    val intent = Intent(this, AddImageActivity::class.java)
                    intent.putExtra("imagePath",uri.toString())
                    startActivityForResult(intent,100)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }else if(requestCode == 100 && resultCode == 99){
            // Result 99 under code 100 means a child screen changed the gallery, so the list is
            // reloaded.
            fetch()
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {

                // The photo was written to filePath, and the path that
                // CameraUtils().getRightAngleImage returns for it is what gets forwarded; a null
                // filePath or a null result throws and is caught below.
                val rightAngleOutputFilePath = CameraUtils().getRightAngleImage(filePath!!)

                var uri: Uri? = null
                uri = Uri.fromFile(File(rightAngleOutputFilePath!!))

                if (uri != null) {
                    val intent = Intent(this, AddImageActivity::class.java)
                    intent.putExtra("imagePath",uri.toString())
                    startActivityForResult(intent,100)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Creates a cache file for the photo, remembers its path, and hands the camera a FileProvider
     * URI for it, so the full image is written there instead of coming back as a thumbnail.
     */
    fun openCameraIntent() {
        val pictureIntent = Intent(
            MediaStore.ACTION_IMAGE_CAPTURE)
        var imageFile: File? = null
        try {
            imageFile = CaptureImageUtils().saveImageToCache(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // If the file could not be created, this stores null, and EXTRA_OUTPUT below is null too.
        filePath = imageFile?.absolutePath

        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFile?.let {
            // getUriForFile throws unless a provider with this authority is declared for the app.
            FileProvider.getUriForFile(
                this,
                "com.qualanex.ediet.provider", it)
        })
        startActivityForResult(pictureIntent,
            REQUEST_TAKE_PHOTO)
    }

    /**
     * Works like openCameraIntent, but launches only when some activity can handle the capture
     * intent and the cache file was created.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                CaptureImageUtils().saveImageToCache(this)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
                null
            }
            filePath = photoFile?.absolutePath
            // Continue only if the File was successfully created
            photoFile?.also {
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.qualanex.ediet.provider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    /**
     * Shows a progress dialog, fetches the gallery, and rebuilds the list only when the response
     * has res == 1. Any other res leaves the current list and empty view as they are, and
     * malformed JSON is only printed.
     */
    private fun fetch() {
        var progress = Tools.getDialog("Loading...", this)
        progress.show()
        val manager = NetworkManager.getInstance(this)

        manager.sendGetRequest("dieter/v1/progress_gallery/", this, object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String?) {
                progress.dismiss()
                try {
                    Log.d("Response",response!!)
                    val object1 = JSONObject(response)
                    if (object1.getInt("res") == 1) {
                        list.clear()
                        val array = object1.getJSONArray("data")
                        // The range 0..length-1 is empty for an empty array; for example, two
                        // entries give indices 0 and 1.
                        for (i in 0..array.length() - 1) {
                            val j = array.getJSONObject(i)
                            val url = j.getString("image")
                            val note = j.getString("note")
                            val date = j.getString("date")
                            val model = TransformationModel(url, note, date)
                            list.add(model)
                        }
                        // The adapter is notified before the empty view is toggled, so the grid
                        // and the placeholder agree.
                        adapter.notifyDataSetChanged()
                        if (list.isNotEmpty()) {
                            binding.noData.visibility = View.GONE
                        } else {
                            binding.noData.visibility = View.VISIBLE
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // The dialog is dismissed on both the success and the error path, so it doesn't stay
            // up after a reply.
            override fun onError() {
                progress.dismiss()
                Tools.initNetworkErrorToast(this@ShareTransformationActivity)
            }

        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen without setting a result code, so the parent does
        // not reload.
        if (item!!.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
