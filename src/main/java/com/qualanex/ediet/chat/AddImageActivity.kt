/*
 * Previews a picked image and hands it back to the caller. The image comes in as the imagePath
 * extra and is shown with Tools.loadLocalImage. Save returns the same string as the image extra
 * with result code 1000. The toolbar's up button finishes with code 0, so the caller can tell a
 * save from a cancel by the code.
 */
package com.qualanex.ediet.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAddChatImageBinding

class AddImageActivity : AppCompatActivity() {

    lateinit var binding : ActivityAddChatImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddChatImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val uri = Uri.parse(intent.getStringExtra("imagePath"))
        Tools.loadLocalImage(uri.toString(),binding.image)
        binding.save.setOnClickListener {
            saveImage(uri)
        }
    }

    private fun saveImage(image: Uri) {
        val intent = Intent()
        intent.putExtra("image", image.toString())
        // 1000 is a custom code rather than RESULT_OK (-1), so the caller has to check for 1000
        // itself.
        setResult(1000, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // 0 equals Activity.RESULT_CANCELED, so the caller gets no image.
                setResult(0)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
