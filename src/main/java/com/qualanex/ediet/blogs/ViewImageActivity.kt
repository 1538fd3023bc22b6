/*
 * Shows one image loaded from the url extra under a toolbar titled by the label extra, and can
 * offer a delete action. The delete menu is inflated only when the launching intent carries a
 * delete extra. Choosing it opens a confirmation dialog whose Delete button returns result code 99
 * and closes the screen, so the caller has to act on that result, because this activity deletes
 * nothing itself.
 */
package com.qualanex.ediet.blogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityViewImageBinding

class ViewImageActivity : AppCompatActivity() {
    lateinit var binding: ActivityViewImageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // toString() turns a missing label into the title text null rather than failing.
        supportActionBar?.title = intent.getStringExtra("label").toString()
        Tools.loadImageIntoImageView(intent.getStringExtra("url"), binding.image)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Only the presence of the delete extra matters, not its value.
        if (intent.hasExtra("delete")) {
            menuInflater.inflate(R.menu.delete_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.delete) {
            showDeleteDialog();
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteDialog() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Delete Report!")
        alertDialog.setIcon(R.mipmap.ic_launcher)
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialog.setCancelable(false)
        alertDialog.setMessage("Do you really want to delete this report?")
        alertDialog.setPositiveButton("Delete") { dialog: DialogInterface, which: Int ->
            setResult(99)
            finish()
        }
        // Cancel does nothing beyond closing the dialog.
        alertDialog.setNeutralButton("Cancel") { dialog: DialogInterface, which: Int ->
        }
        alertDialog.show()
    }
}
