/*
 * Lists the user's documents and reloads them from the server on every onResume, so changes made
 * in other screens show up on return. fetchData runs in a coroutine on the main dispatcher tied to
 * apiJob. It parses the JSON reply into list and hands that same list to the adapter. The click
 * callback indexes into list to open the PDF viewer for confirmed documents or the edit screen
 * otherwise. onDestroy cancels apiJob to stop any pending load.
 */
package com.qualanex.ediet.document

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityAllDocumentsBinding
import com.qualanex.ediet.document.network.DocumentAPI
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class AllDocumentsActivity : AppCompatActivity() {
    private val apiJob = Job()
    /**
     * Dispatchers.Main runs the coroutine body on the UI thread, so views can be touched directly
     * and the runOnUiThread blocks run immediately.
     */
    private val coroutineScope = CoroutineScope(apiJob + Dispatchers.Main)
    lateinit var adapter:AllDocumentAdapter
    lateinit var binding:ActivityAllDocumentsBinding
    /**
     * Shared with the adapter after fetchData, so click positions index the same items the rows
     * show.
     */
    lateinit var list:ArrayList<AllDocumentModel>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityAllDocumentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        list=ArrayList()
        val activity=this@AllDocumentsActivity
        adapter=AllDocumentAdapter().apply {
            clickListener= OnClickListener {
                // Signed documents open read-only in the viewer; unsigned ones open for editing.
                // The two screens use different extra keys for the name: "label" and
                // "documentName".
                if(list[it].confirmation){
                    val intent=Intent(activity,ViewDocumentPdfActivity::class.java)
                    intent.putExtra("documentId",list[it].id)
                    intent.putExtra("label",list[it].name)
                    startActivity(intent)
                }else{
                    val intent=Intent(activity,EditDocumentActivity::class.java)
                    intent.putExtra("documentId",list[it].id)
                    intent.putExtra("documentName",list[it].name)
                    startActivity(intent)
                }
            }
        }
        binding.re.layoutManager= LinearLayoutManager(this)
        binding.re.adapter=adapter
    }

    /**
     * The reload runs on every resume, including the return from EditDocumentActivity after
     * signing.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }
    private fun fetchData(){
        coroutineScope.launch {
            val dialog=Tools.getDialog("Loading...",this@AllDocumentsActivity)
            runOnUiThread {
                dialog.show()
            }
            try{
                val response=DocumentAPI.retrofitService.getAllDocuments(Tools.getHeaders(this@AllDocumentsActivity))
                runOnUiThread {
                    dialog.dismiss()
                }
                Log.d("response",response)
                val obj=JSONObject(response)
                // res 1 means success. Any other value shows the server's msg and the empty view.
                if(obj.getInt("res")==1){
                    val jsonArray=obj.getJSONArray("data")
                    // Clearing first stops repeated resumes from appending duplicate rows.
                    list.clear()
                    for(i in 0 until jsonArray.length()){
                        val jsonObject=jsonArray.getJSONObject(i)
                        val id=jsonObject.getString("id")
                        val name=jsonObject.getString("document_name")
                        val confirmation=jsonObject.getBoolean("confirmation")
                        // A missing key throws JSONException, which the catch below handles like a
                        // network failure.
                        val signTimeStamp=jsonObject.getString("signtimestamp")
                        val timeStamp=jsonObject.getString("timestamp")
                        val model=AllDocumentModel(id,name,confirmation,signTimeStamp,timeStamp)
                        list.add(model)
                    }
                    // The adapter already holds this same object after the first load; reassigning
                    // it still triggers the setter's notifyDataSetChanged.
                    adapter.data=list
                    if(list.size==0){
                        binding.noData.visibility= View.VISIBLE
                    }else{
                        binding.noData.visibility=View.GONE
                    }

                }else{
                    Tools.initCustomToast(this@AllDocumentsActivity,obj.getString("msg"))
                    binding.noData.visibility= View.VISIBLE
                }
            }catch (e:Exception){
                // Rethrowing lets cancellation from onDestroy end the coroutine instead of showing
                // an error toast.
                if(e is CancellationException) throw e
                e.printStackTrace()
                binding.noData.visibility= View.VISIBLE
                runOnUiThread {
                    dialog.dismiss()
                }
                Tools.initNetworkErrorToast(this@AllDocumentsActivity)
                Tools.handleNetworkExceptions(e.localizedMessage,this@AllDocumentsActivity)
            }
        }
    }
    override fun onDestroy() {
        // Cancels all coroutines in coroutineScope, because it was built on apiJob.
        apiJob.cancel()
        super.onDestroy()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
