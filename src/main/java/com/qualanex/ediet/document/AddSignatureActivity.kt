/*
 * Lets the user draw a signature and returns it to the caller. Save stays disabled until the pad
 * reports a finished signature. Pressing Save writes the bitmap to the cache and returns its uri
 * as the result intent's data with result code 99, then closes the activity. Clear wipes the pad
 * and disables Save again.
 */
package com.qualanex.ediet.document

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.StoreImageToCache
import com.qualanex.ediet.databinding.ActivityAddSignatureBinding
import com.williamww.silkysignature.views.SignaturePad

class AddSignatureActivity : AppCompatActivity() {
    lateinit var binding: ActivityAddSignatureBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSignatureBinding.inflate(layoutInflater)
        val activity= this@AddSignatureActivity
        setContentView(binding.root)
        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
            }
            override fun onSigned() {
                binding.save.isEnabled=true
            }
            override fun onClear() {
            }
        })
        // Save starts disabled so an empty pad cannot be returned; only onSigned turns it on.
        binding.save.isEnabled=false
        binding.save.setOnClickListener {
            val signatureBitmap=binding.signaturePad.signatureBitmap
            val uri=StoreImageToCache().saveImageToCache(activity,signatureBitmap)
            val intent= Intent()
            intent.data=uri
            // 99 is not RESULT_OK (-1), so the caller must match this exact code to pick up the
            // uri.
            setResult(99,intent)
            finish()
        }
        binding.clear.setOnClickListener {
            binding.save.isEnabled=false
            binding.signaturePad.clear()
        }
    }
}
