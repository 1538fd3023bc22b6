/*
 * Shows and edits the user's medical history form. On view creation it binds the widgets and shows
 * or hides the female-only section from the stored gender, then calls requestFetch to fill the
 * fields, the disease and activity pick lists, earlier reports and server-defined custom inputs.
 * Taps go through onClick, which opens pickers, starts the image-or-pdf upload flow, or validates
 * the form and calls requestSave. Uploaded files come back through onActivityResult, are sent to
 * the server and appended to reportsList, which feeds both the report grid and the med_files array
 * on save. Disease choices live as isSelected flags in diseasesListFull, and setDiseasesText
 * copies the selected ones into diseasesList, which the save path reads.
 */
package com.qualanex.ediet.profile.inputforms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.ImageRequestUtils
import com.qualanex.ediet.Utils.NetworkManager
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.ViewImageActivity
import com.qualanex.ediet.blogs.ViewPdfActivity
import com.qualanex.ediet.profile.CustomInputAdapter
import com.qualanex.ediet.profile.CustomInputModel
import com.qualanex.ediet.profile.ReportsGridAdapter
import com.qualanex.ediet.profile.ReportsModel
import com.qualanex.ediet.profile.Urls
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel
import com.qualanex.ediet.analytics.MixPanelEventUtils
import com.qualanex.ediet.diseasedetails.DiseaseDetailsActivity
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MedicalHistoryFragment : Fragment(), View.OnClickListener {

    /**
     * Inflated in onCreateView, and also used by the radio listeners and onClick to look up the
     * checked RadioButton by id.
     */
    lateinit var rootView: View
    /**
     * Set in onAttach and cleared in onDetach, so every call through it uses ?. and does nothing
     * once the fragment is detached.
     */
    var mListener: OnFragmentInteractionListener? = null
    var currImageURI: Uri? = null
    /**
     * Either "female" or "male", set once in onCreateView from the stored "gender" preference.
     * requestFetch reads it to decide whether custom inputs flagged as female-only are added.
     */
    var gender: String? = null
    var url: String? = null
    lateinit var bloodGroup: EditText
    lateinit var physicalActivity: EditText
    lateinit var diseases: EditText
    lateinit var otherDuration: EditText
    lateinit var save: TextView
    lateinit var upload_textView: TextView
    /**
     * Copied from the bloodGroup field on each save and read by requestSave. It starts empty, so a
     * form whose blood group was never picked fails validation.
     */
    var bloodGroup_String: String = ""
    /**
     * Set on save from the picker text with newlines turned into spaces, so a label such as
     * "Light\nexercise" is sent as "Light exercise".
     */
    var physicalActivity_string: String? = null
    /**
     * Holds the label text of the checked pregnant button, written by the group listener. This
     * includes checks made by setRadio during requestFetch.
     */
    var pregnant_string: String? = null
    var lactation_string: String? = null
    /**
     * On save this is the trimmed free text when the Yes button is checked, otherwise the literal
     * "No".
     */
    var anyMedicalHistoryTxt: String? = null
    lateinit var reports_re: RecyclerView
    /**
     * Shared by the grid adapter, the upload callback, requestFetch and the save step. Each change
     * to it is followed by notifyDataSetChanged so the grid matches.
     */
    lateinit var reportsList: ArrayList<ReportsModel>
    lateinit var adapter: ReportsGridAdapter
    lateinit var custom_re: RecyclerView
    lateinit var pregnant_radio: RadioGroup
    lateinit var lactation_radio: RadioGroup
    lateinit var anyMedicalHistory: RadioGroup
    /**
     * Scratch reference that each radio listener and onClick reassign to whichever button they
     * just looked up.
     */
    lateinit var radioButton: RadioButton
    lateinit var femaleDetails: LinearLayout
    lateinit var otherDiseaseLayout: LinearLayout
    lateinit var otherName: EditText
    lateinit var medication: EditText
    lateinit var familyHistory: EditText
    lateinit var menstrualHistory: EditText
    lateinit var editAnyHistory: EditText
    /**
     * Rebuilt from diseasesList on each save before requestSave reads it. requestSave therefore
     * has to run after that step in onClick, or the lateinit read throws.
     */
    lateinit var diseases_array: JSONArray
    /**
     * Rebuilt from reportsList on each save, with one JSON object per report, and sent as
     * med_files.
     */
    lateinit var url_array: JSONArray
    /**
     * Options for the physical activity picker, one per string in the fetched pa_list. All of them
     * carry id "1", so only the label is used.
     */
    var physical: ArrayList<SingleSelectionModel>? = null
    /**
     * Only the selected diseases. setDiseasesText replaces it on every call.
     */
    var diseasesList: ArrayList<MultipleSelectionModel> = ArrayList<MultipleSelectionModel>()
    /**
     * The full disease catalogue from d_list with an isSelected flag on each entry. The
     * multi-select dialog works on this list.
     */
    var diseasesListFull: ArrayList<MultipleSelectionModel> = ArrayList<MultipleSelectionModel>()
    /**
     * Custom inputs built from p_med_data. Required ones are checked on save, and every name/value
     * pair is merged into the save params.
     */
    lateinit var list: ArrayList<CustomInputModel>
    lateinit var adapter_input: CustomInputAdapter

    /**
     * Throws at attach time unless the host implements OnFragmentInteractionListener, so the later
     * "saved" callbacks always have a receiver while attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * The order matters here: reportsList, its adapter, list and adapter_input must all exist
     * before requestFetch runs, because its response appends to them.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_medical_history, container, false)
        reports_re = rootView.findViewById(R.id.reports_re) as RecyclerView
        upload_textView =rootView.findViewById(R.id.upload) as  TextView
        save =rootView.findViewById(R.id.save) as  TextView
        bloodGroup =rootView.findViewById(R.id.bloodGroup) as  EditText
        physicalActivity = rootView.findViewById(R.id.physicalActivity) as EditText
        diseases =rootView.findViewById(R.id.diseases) as  EditText
        pregnant_radio =rootView.findViewById(R.id.pregnant) as  RadioGroup
        lactation_radio =rootView.findViewById(R.id.lactating) as  RadioGroup
        femaleDetails =rootView.findViewById(R.id.femaleDetails) as  LinearLayout
        editAnyHistory =rootView.findViewById(R.id.editAnyHistory) as  EditText
        anyMedicalHistory =rootView.findViewById(R.id.anyMedicalHistory) as  RadioGroup
        otherDiseaseLayout =rootView.findViewById(R.id.otherDiseaseLayout) as  LinearLayout
        otherName =rootView.findViewById(R.id.otherName) as  EditText
        otherDuration = rootView.findViewById(R.id.otherDuration) as EditText
        custom_re =rootView.findViewById(R.id.custom_re) as  RecyclerView
        medication =rootView.findViewById(R.id.medication) as  EditText
        familyHistory =rootView.findViewById(R.id.familyHistory) as  EditText
        menstrualHistory =rootView.findViewById(R.id.menstrualHistory) as  EditText
        // Both stay hidden until a Yes answer or a selected disease with id "0" shows them.
        editAnyHistory.visibility = LinearLayout.GONE
        otherDiseaseLayout.visibility = LinearLayout.GONE
        // These fields are not focusable, so a tap reaches onClick and opens a picker instead of
        // the keyboard.
        bloodGroup.isFocusable = false
        physicalActivity.isFocusable = false
        diseases.isFocusable = false
        otherDuration.isFocusable = false
        // A missing preference reads as "male", so only a stored value matching "female" in any
        // case shows the female section.
        if (Tools.getGeneralSharedPref(activity).getString("gender", "male").equals("female", ignoreCase = true)) {
            femaleDetails.visibility = LinearLayout.VISIBLE
            gender = "female"
        } else {
            femaleDetails.visibility = LinearLayout.GONE
            gender = "male"
        }
        upload_textView.setOnClickListener(this)
        save.setOnClickListener(this)
        bloodGroup.setOnClickListener(this)
        physicalActivity.setOnClickListener(this)
        diseases.setOnClickListener(this)
        otherDuration.setOnClickListener(this)
        reportsList = ArrayList<ReportsModel>()
        physical = ArrayList<SingleSelectionModel>()
        // The first lambda removes the tapped report from the list. Because url_array is rebuilt
        // from reportsList, a removed report is not sent on the next save.
        adapter = ReportsGridAdapter(reportsList, requireActivity(), { view, position ->
            reportsList.removeAt(position)
            adapter.notifyDataSetChanged()
        }) { position ->
            val model = reportsList[position]
            val url = model.url
            if (url.contains(".pdf")) {
                val pdfIntent = Intent(requireActivity(), ViewPdfActivity::class.java)
                pdfIntent.putExtra("label", "Report Preview")
                pdfIntent.putExtra("url", model.url)
                startActivity(pdfIntent)
            } else {
                val imageIntent = Intent(requireActivity(), ViewImageActivity::class.java)
                imageIntent.putExtra("label", "Report Preview")
                imageIntent.putExtra("url", model.url)
                startActivity(imageIntent)
            }
        }
        // Reports are laid out left-aligned in flowing rows of at most five items.
        val flowLayoutManager = FlowLayoutManager()
        flowLayoutManager.setAlignment(Alignment.LEFT)
        flowLayoutManager.setAutoMeasureEnabled(true)
        flowLayoutManager.maxItemsPerLine(5)
        reports_re.setLayoutManager(flowLayoutManager)
        reports_re.setAdapter(adapter)
        // The listener looks up the group's current checked id rather than using checkedId, and
        // stores the button's visible label. The value saved is therefore whatever text that
        // button shows.
        pregnant_radio.setOnCheckedChangeListener { group, checkedId ->
            val radioId = pregnant_radio.checkedRadioButtonId
            radioButton = rootView.findViewById(radioId)
            // The stored text changes only when a button was found for the checked id.
            if (radioButton != null) {
                pregnant_string = radioButton.text.toString()
            }
        }
        lactation_radio.setOnCheckedChangeListener { group, checkedId ->
            val radioId = lactation_radio.checkedRadioButtonId
            radioButton = rootView.findViewById(radioId)
            if (radioButton != null) {
                lactation_string = radioButton.text.toString()
            }
        }
        // Yes shows the free-text box. Any other state empties and hides it, so text typed before
        // switching to No is not kept.
        anyMedicalHistory.setOnCheckedChangeListener { group, checkedId ->
            val radioId = anyMedicalHistory.checkedRadioButtonId
            radioButton = rootView.findViewById(radioId)
            if (radioId == R.id.yesMH) {
                editAnyHistory.visibility = LinearLayout.VISIBLE
            } else {
                editAnyHistory.setText("")
                editAnyHistory.visibility = LinearLayout.GONE
            }
        }
        list = ArrayList<CustomInputModel>()
        adapter_input = CustomInputAdapter(list, requireActivity())
        val l = LinearLayoutManager(requireActivity())
        custom_re.setLayoutManager(l)
        custom_re.setAdapter(adapter_input)
        // The fetch runs last, once every view, list and adapter it fills is ready.
        requestFetch()
        return rootView
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.save -> {
                Log.d("myTag", "I am here")
                // All fields that requestSave reads are captured here first, so requestSave must
                // only be reached through this branch.
                bloodGroup_String = bloodGroup.text.toString()
                physicalActivity_string = physicalActivity.text.toString().replace('\n', ' ')
                val radioId = anyMedicalHistory.checkedRadioButtonId
                radioButton = rootView.findViewById(radioId)
                // The Yes check ignores case and trims the free text. For example, if Yes is
                // checked and the box holds "  asthma ", the value sent is "asthma". Any other
                // label gives "No".
                anyMedicalHistoryTxt = if (radioButton.text.toString().equals("yes", ignoreCase = true)) {
                    editAnyHistory.text.toString().trim()
                } else {
                    "No"
                }
                // Each report becomes {url, date, name, type, format}. A JSONException on one
                // entry skips only that entry.
                url_array = JSONArray()
                var i = 0
                val n = reportsList.size
                while (i < n) {
                    Log.d("report url", reportsList[i].url)
                    try {
                        val json = JSONObject()
                        json.put("url", reportsList[i].url)
                        json.put("date", reportsList[i].date)
                        json.put("name", reportsList[i].name)
                        json.put("type", reportsList[i].type)
                        json.put("format", reportsList[i].format)
                        url_array.put(json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    i++
                }
                // Each selected disease becomes an object with its string id and its label. For
                // example, selections with ids "3" and "7" give a two-object array.
                diseases_array = JSONArray()
                var i2 = 0
                val n2 = diseasesList.size
                while (i2 < n2) {
                    try {
                        val json = JSONObject()
                        json.put("id", diseasesList[i2].id)
                        json.put("name", diseasesList[i2].label)
                        diseases_array.put(json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    i2++
                }
                // number of required custom inputs left empty
                var counter = 0
                var i3 = 0
                val n3 = list.size
                while (i3 < n3) {
                    if (list[i3].isRequired) {
                        val text = list[i3].value
                        if (text.isEmpty()) {
                            counter++
                        }
                    }
                    i3++
                }
                // Any empty core value or any empty required custom input stops the save with a
                // toast, and no request is sent.
                if (bloodGroup_String.equals("", ignoreCase = true) || physicalActivity_string.equals("") || pregnant_string.equals("") || lactation_string.equals("") || anyMedicalHistoryTxt.equals("") || counter > 0) {
                    Tools.initCustomToast(requireActivity(), "Please fill all the information to continue")
                } else {
                    // The other-disease section is visible only when a disease with id "0" is
                    // selected. Then both its name and its duration must pass
                    // Tools.validateNormalText before saving.
                    if (otherDiseaseLayout.visibility == LinearLayout.VISIBLE) {
                        if (!Tools.validateNormalText(otherName)) {
                            Tools.initCustomToast(requireActivity(), "Please fill all the information to continue")
                        } else if (!Tools.validateNormalText(otherDuration)) {
                            Tools.initCustomToast(requireActivity(), "Please fill all the information to continue")
                        } else {
                            requestSave()
                        }
                    } else {
                        requestSave()
                    }
                }
            }
            R.id.upload -> showSelctionDialog()
            // The chosen blood group label is written straight into the field, and
            // bloodGroup_String picks it up on the next save.
            R.id.bloodGroup -> DialogUtils.getCustomPicker(requireActivity(), "Select Blood Group", resources.getStringArray(R.array.BloodGroups)) { item -> bloodGroup.setText(item) }
            R.id.physicalActivity -> DialogUtils.getSingleSelectionDialog(requireActivity(), physical) { item_id, item_label -> physicalActivity.setText(item_label.label) }
            // An empty list from the dialog leaves the field text and diseasesList as they were.
            // Otherwise setDiseasesText recomputes both and may show the other-disease section.
            R.id.diseases -> DialogUtils.getMultipleSearchDialog(requireActivity(), diseasesListFull) { item_list ->
                if (item_list.size > 0) {
                    setDiseasesText(item_list)
                }
            }
            R.id.otherDuration -> {
                // Six fixed duration labels, all with id "1", so only the label matters. The
                // chosen label goes into otherDuration and is sent as others_duration.
                val dur = ArrayList<SingleSelectionModel>()
                dur.add(SingleSelectionModel("1", "Less than 1 month"))
                dur.add(SingleSelectionModel("1", "1-3 months"))
                dur.add(SingleSelectionModel("1", "3-6 months"))
                dur.add(SingleSelectionModel("1", "6-12 months"))
                dur.add(SingleSelectionModel("1", "1-3 years"))
                dur.add(SingleSelectionModel("1", "More than 3 years"))
                DialogUtils.getSingleSelectionDialog(requireActivity(), dur) { item_id, item_label -> otherDuration.setText(item_label.label) }
            }
        }
    }

    /**
     * Kept in a field so the choice callback can dismiss the same dialog it belongs to.
     */
    var alertDialog1: android.app.AlertDialog? = null
    /**
     * "Select Image" hands off to Tools.openGallery with request code 2. "Select Pdf" starts
     * ACTION_GET_CONTENT for application/pdf with request code 1 from this fragment.
     * onActivityResult treats code 2 as an image and any other code as a pdf.
     */
    fun showSelctionDialog() {
        Log.d("mediaDialog", "mediaDialog")
        val options = arrayOf<CharSequence>(
                "Select Image",
                "Select Pdf"
        )
        val builder = android.app.AlertDialog.Builder(requireActivity())
        builder.setTitle("Choose Media Type")
        // -1 means no option starts out checked. Picking either option dismisses the dialog before
        // acting.
        builder.setSingleChoiceItems(options, -1) { dialog, which ->
            alertDialog1!!.dismiss()
            when (which) {
                0 -> {
                    Log.d("mediaDialog", "0")
                    Tools.openGallery(2, requireActivity())
                }
                1 -> {
                    val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                    chooseFile.type = "application/pdf"
                    startActivityForResult(chooseFile, 1)
                }
            }
        }
        alertDialog1 = builder.create()
        alertDialog1?.show()
    }

    var ad: AlertDialog? = null
    /**
     * Upload kind shared with the response callback: 1 for a pdf and 2 for an image. The callback
     * reads it to choose the generated name and format.
     */
    var type: Int = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("Activity Result", "$requestCode ::    $resultCode  ::  ")
        // Results other than RESULT_OK, such as a cancelled pick, are ignored without any message.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // A null result Uri makes the !! here throw, before any dialog is shown. The outer
                // catch turns that into the "Couldn't get the image!" toast.
                val fileUri = data?.data!!
                // request code 2 comes from the gallery, anything else is a pdf
                type = 0
                type = if (requestCode == 2) {
                    2
                } else {
                    1
                }
                // The progress dialog is dismissed in both the response and the error callbacks.
                val dialog = Tools.getDialog("Saving...", requireActivity())
                dialog.show()
                ImageRequestUtils().saveMedicalReport(fileUri!!, type, requireActivity(), object : NetworkManager.OnAPIResponse {
                    override fun onResponse(response: String) {
                        dialog.dismiss()
                        // The fragment stops here once it is detached, because requireActivity
                        // would throw there.
                        if (!isAdded) return
                        Log.d("response", response)
                        try {
                            val obj = JSONObject(response)
                            // res == 1 means the server stored the file. Any other value shows the
                            // server's msg, and the list is left unchanged.
                            if (obj.getInt("res") == 1) {
                                val format = SimpleDateFormat("dd-MM-yyy hh:mm a")
                                val date = format.format(Date())
                                val url = obj.getString("image_url")
                                if (type == 1) {
                                    // The name is "pdf_", then the stored userId ("0011" when
                                    // absent), then "_", then the current time as ddMMyyyyHHmmss,
                                    // then ".pdf". For userId 42 that is "pdf_42_" followed by 14
                                    // digits and ".pdf".
                                    val randomName = "pdf_" + Tools.getGeneralSharedPref(requireActivity()).getString("userId", "0011") + "_" + SimpleDateFormat("ddMMyyyyHHmmss").format(Date()) + ".pdf"
                                    reportsList.add(ReportsModel(url, date, randomName, "pdf", ".pdf"))
                                } else {
                                    val randomName = "image_" + Tools.getGeneralSharedPref(requireActivity()).getString("userId", "0011") + "_" + SimpleDateFormat("ddMMyyyyHHmmss").format(Date()) + ".jpg"
                                    reportsList.add(ReportsModel(url, date, randomName, "image", ".jpg"))
                                }
                                adapter.notifyDataSetChanged()
                            } else {
                                Tools.initCustomToast(requireActivity(), obj.getString("msg"))
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError() {
                        dialog.dismiss()
                        Tools.initNetworkErrorToast(requireActivity())
                    }
                })
            } catch (e: Exception) {
                Tools.initCustomToast(requireActivity(), "Couldn't get the image!")
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    fun uploadPhoto(currImageURI: Uri?, context: Context?, onImageUpload: OnImageUpload?) {}
    /**
     * Sends the values captured by the save branch of onClick, plus the text fields read directly,
     * as a raw JSON body to Urls.save_medical_info.
     */
    fun requestSave() {
        val dialog = Tools.getDialog("Requesting ...", requireActivity())
        dialog.show()
        val params = JSONObject()
        try {
            params.put("bloodgroup", bloodGroup_String)
            params.put("pregnant", pregnant_string)
            params.put("lactating", lactation_string)
            params.put("physicalactivity", physicalActivity_string)
            params.put("mensturalhistory", Tools.getText(menstrualHistory))
            // med_files goes in as a nested JSON array.
            params.put("med_files", url_array)
            params.put("any_medical", anyMedicalHistoryTxt)
            // disease goes in as a string holding the array's JSON text, not as a nested array
            // like med_files.
            params.put("disease", "" + diseases_array.toString())
            params.put("medication", Tools.getText(medication))
            params.put("familyhistory", Tools.getText(familyHistory))
            // When the other-disease section is hidden, both keys are still sent, as empty
            // strings.
            if (otherDiseaseLayout.visibility == LinearLayout.VISIBLE) {
                params.put("others_name", Tools.getText(otherName))
                params.put("others_duration", Tools.getText(otherDuration))
            } else {
                params.put("others_name", "")
                params.put("others_duration", "")
            }
            // Each custom input becomes a top-level key named by its name field. JSONObject.put
            // replaces an existing key, so an input whose name matches a fixed key overrides that
            // value.
            var i = 0
            val n = list.size
            while (i < n) {
                params.put(list[i].name, list[i].value)
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("data", "" + diseases_array.toString())
        Log.d("params ", params.toString())
        NetworkManager.getInstance(requireActivity()).sendPostRequestRaw(Urls.save_medical_info, params.toString(), requireActivity(), object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String) {
                dialog.dismiss()
                if (!isAdded) return
                try {
                    val obj = JSONObject(response)
                    // On success, events are logged first, and the next step then depends on which
                    // diseases were selected.
                    if (obj.getInt("res") == 1) {
                        Tools.logEvent("Medical Info")
                        MixPanelEventUtils().logFormEvent("Medical Info", requireActivity())
                        if (diseasesList.size > 0) {
                            val dis = ArrayList<String>()
                            var i = 0
                            val n = diseasesList.size
                            while (i < n) {
                                dis.add(diseasesList[i].label)
                                i++
                            }
                            // When "OTHERS" is the only selection, the host is told "saved"
                            // directly. Any other non-empty selection also opens
                            // DiseaseDetailsActivity with all the labels. For example,
                            // ["Diabetes", "OTHERS"] opens it with both.
                            if (dis.contains("OTHERS") && dis.size == 1) {
                                mListener?.onInteraction("saved")
                            } else {
                                val intent = Intent(requireActivity(), DiseaseDetailsActivity::class.java)
                                intent.putStringArrayListExtra("diseases", dis)
                                startActivity(intent)
                                mListener?.onInteraction("saved")
                            }
                        } else {
                            mListener?.onInteraction("saved")
                        }
                    }
                    // The server's msg is shown on success and on failure alike.
                    Tools.initCustomToast(requireActivity(), obj.getString("msg"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Tools.initCustomToast(requireActivity(), "Some Error")
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(requireActivity())
            }
        })
    }

    /**
     * Asks Urls.get_medical_info for the saved record and fills the whole form from it. It is
     * called once from onCreateView.
     */
    fun requestFetch() {
        val dialog = Tools.getDialog(" Please Wait ...", requireActivity())
        dialog.show()
        NetworkManager.getInstance(requireActivity()).sendPostRequestWithoutParams(Urls.get_medical_info, requireActivity(), object : NetworkManager.OnAPIResponse {
            override fun onResponse(response: String) {
                dialog.dismiss()
                if (!isAdded) return
                Log.d("medical", response)
                try {
                    val obj = JSONObject(response)
                    // The results are discarded. A missing res or msg key still throws
                    // JSONException and skips all of the filling below.
                    obj.getInt("res")
                    obj.getString("msg")
                    val object1 = obj.getJSONObject("data")

                    // "N.A" in any case means no value. Blood group and activity are then left as
                    // they are, while medication, family history and menstrual history are
                    // cleared.
                    if (!object1.getString("bloodgroup").equals("N.A",true) ) {
                        bloodGroup.setText(object1.getString("bloodgroup"))
                    }
                    if (!object1.getString("physicalactivity").equals("N.A",true)) {
                        physicalActivity.setText(object1.getString("physicalactivity"))
                    }
                    // setRadio checks a button, which fires the group listener. That is how
                    // pregnant_string and lactation_string get filled from the fetched data.
                    setRadio(object1.getString("pregnant"), "pregnant")
                    setRadio(object1.getString("lactating"), "lactating")
                    if(!object1.getString("medication").equals("N.A",true)) {
                        medication.setText(object1.getString("medication"))
                    } else {
                        medication.setText("")
                    }
                    if (!object1.getString("familyhistory").equals("N.A",true)) {
                        familyHistory.setText(object1.getString("familyhistory"))
                    } else {
                        familyHistory.setText("")
                    }
                    if (!object1.getString("mensturalhistory").equals("N.A",true)) {
                        menstrualHistory.setText(object1.getString("mensturalhistory"))
                    } else {
                        menstrualHistory.setText("")
                    }
                    val d_list = object1.getJSONArray("d_list")
                    // The catalogue is cleared and the activity options are replaced here, so
                    // these two lists hold only this response's entries.
                    diseasesListFull.clear()
                    physical = ArrayList<SingleSelectionModel>()
                    if (Tools.getGeneralSharedPref(requireActivity()).getString("gender", "male").equals("female", ignoreCase = true)) {
                        femaleDetails.visibility = LinearLayout.VISIBLE
                    } else {
                        femaleDetails.visibility = LinearLayout.GONE
                    }
                    var i = 0
                    var n = d_list.length()
                    while (i < n) {
                        val o = d_list.getJSONObject(i)
                        // Ids are stored as strings, so they match the string ids compared in
                        // setDiseases and setDiseasesText. Id 0 becomes "0", the value that shows
                        // the other-disease section.
                        diseasesListFull.add(MultipleSelectionModel("" + o.getInt("id"), o.getString("name"), false))
                        i++
                    }
                    val pa_list = object1.getJSONArray("pa_list")
                    i = 0
                    n = pa_list.length()
                    while (i < n) {
                        physical?.add(SingleSelectionModel("1", pa_list.getString(i)))
                        i++
                    }
                    // report is required by getJSONArray even when report_json is used. A missing
                    // report throws and ends the filling here.
                    val report = object1.getJSONArray("report")
                    val report_json = object1.optJSONArray("report_json")
                    // With no report_json, each plain url string becomes a report dated today,
                    // with a generated name, and typed as a pdf only when the url contains ".pdf".
                    if (report_json == null || report_json.length() == 0) {

                        i = 0
                        n = report.length()
                        while (i < n) {
                            if (report.getString(i).contains(".pdf")) {
                                val randomName = "pdf_" + Tools.getGeneralSharedPref(requireActivity()).getString("userId", "0011") + "_" + SimpleDateFormat("ddMMyyyyHHmmss").format(Date()) + ".pdf"
                                reportsList.add(ReportsModel(report.getString(i), Tools.getFormattedDateToday(), randomName, "pdf", ".pdf"))
                            } else {
                                val randomName = "image_" + Tools.getGeneralSharedPref(requireActivity()).getString("userId", "0011") + "_" + SimpleDateFormat("ddMMyyyyHHmmss").format(Date()) + ".jpg"
                                reportsList.add(ReportsModel(report.getString(i), Tools.getFormattedDateToday(), randomName, "image", ".jpg"))
                            }
                            adapter.notifyDataSetChanged()
                            i++
                        }
                    } else {
                        i = 0
                        n = report_json.length()
                        while (i < n) {
                            val r_o = report_json.getJSONObject(i)
                            if (r_o.getString("url").contains(".pdf")) {
                                // Missing optional fields fall back to defaults. Non-pdf entries
                                // default to the format ".image", while the other two paths use
                                // ".jpg".
                                reportsList.add(ReportsModel(r_o.getString("url"), r_o.optString("date", Tools.getFormattedDateToday()), r_o.optString("name", ""), r_o.optString("type", "pdf"), r_o.optString("format", ".pdf")))
                            } else {
                                reportsList.add(ReportsModel(r_o.getString("url"), r_o.optString("date", Tools.getFormattedDateToday()), r_o.optString("name", ""), r_o.optString("type", "image"), r_o.optString("format", ".image")))
                            }
                            adapter.notifyDataSetChanged()
                            i++
                        }
                    }
                    // An entry with id 0 and a name other than "others" is a user-named disease.
                    // For example, {"id":0,"name":"Migraine","duration":"1-3 months"} fills
                    // otherName and otherDuration with those values.
                    val d = object1.getJSONArray("disease")
                    i = 0
                    n = d.length()
                    while (i < n) {
                        val o = d.getJSONObject(i)
                        if (o.getInt("id") == 0 && !o.getString("name").equals("others",true)) {
                            otherName.setText(o.getString("name"))
                            otherDuration.setText(o.getString("duration"))
                        }
                        i++
                    }
                    // setDiseases sets flags on matching catalogue entries. The next call then
                    // derives diseasesList and the label, and it still runs when d is empty.
                    setDiseases(d)
                    setDiseasesText(diseasesListFull)
                    // p_med_data is read from the top-level response, not from data.
                    val p_med_data = obj.getJSONArray("p_med_data")
                    i = 0
                    n = p_med_data.length()
                    while (i < n) {
                        val object2 = p_med_data.getJSONObject(i)
                        // Entries flagged female are added only when gender is "female". In both
                        // branches an entry shows only when its tag is "1", which is also the
                        // value when tag is absent.
                        if (!object2.optBoolean("female", false)) {
                            val model = CustomInputModel(object2.getString("label"),
                                    object2.optString("val", ""), object2.optString("name", ""),
                                    object2.optBoolean("req", false), object2.optString("type", "text"))
                            // "default" is read with getString, so an entry without it throws and
                            // ends the loop and all the filling after it.
                            model.defaultVal = object2.getString("default")
                            model.values = object2.optString("options", "")
                            model.placeholder = object2.optString("placeholder", object2.getString("label"))
                            if (object2.optString("tag", "1").equals("1", ignoreCase = true)) {
                                list.add(model)
                            }
                        } else if (gender.equals("female", ignoreCase = true)) {
                            val model = CustomInputModel(object2.getString("label"),
                                    object2.optString("val", ""), object2.optString("name", ""),
                                    object2.optBoolean("req", false), object2.optString("type", "text"))
                            model.defaultVal = object2.getString("default")
                            model.values = object2.optString("options", "")
                            model.placeholder = object2.optString("placeholder", object2.getString("label"))
                            if (object2.optString("tag", "1").equals("1", ignoreCase = true)) {
                                list.add(model)
                            }
                        }
                        i++
                    }
                    adapter_input.notifyDataSetChanged()
                    // A missing any_medical or a "No" checks the No button. Any other value counts
                    // as free text: Yes is checked and the box is filled with that value.
                    if (object1.optString("any_medical", "No").equals("No", ignoreCase = true)) {
                        val radioButton = rootView.findViewById<RadioButton>(R.id.noMH)
                        radioButton.isChecked = true
                        editAnyHistory.visibility = LinearLayout.GONE
                    } else {
                        val radioButton = rootView.findViewById<RadioButton>(R.id.yesMH)
                        radioButton.isChecked = true
                        editAnyHistory.visibility = LinearLayout.VISIBLE
                        editAnyHistory.setText(object1.optString("any_medical", ""))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError() {
                dialog.dismiss()
                Tools.initNetworkErrorToast(requireActivity())
            }
        })
    }

    /**
     * Each entry marks every catalogue item whose id matches its integer id. Existing flags are
     * never cleared, so this only ever adds selections.
     */
    fun setDiseases(diseases_array: JSONArray) {
        try {
            var i = 0
            val n = diseases_array.length()
            while (i < n) {
                val o = diseases_array.getJSONObject(i)
                var j = 0
                val m = diseasesListFull.size
                while (j < m) {
                    if (diseasesListFull[j].id.equals("" + o.getInt("id"), ignoreCase = true)) {
                        diseasesListFull[j].isSelected = true
                    }
                    j++
                }
                setDiseasesText(diseasesListFull)
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The two defaults differ. For pregnant, anything but "No" checks Yes. For lactating, anything
     * but "Yes" checks No. So "N.A" gives pregnant Yes and lactating No.
     */
    fun setRadio(selection: String, type: String) {
        if (type.equals("pregnant", ignoreCase = true)) {
            if (selection.equals("No", ignoreCase = true)) {
                pregnant_radio.check(R.id.noPregnant)
            } else {
                pregnant_radio.check(R.id.yesPregnant)
            }
        } else {
            if (selection.equals("Yes", ignoreCase = true)) {
                lactation_radio.check(R.id.yesLactating)
            } else {
                lactation_radio.check(R.id.noLactating)
            }
        }
    }

    /**
     * Hides the other-disease section first, then shows it again only if a selected item has id
     * "0". The label is the single item's name, empty for none, or a count such as "3 diseases
     * selected".
     */
    fun setDiseasesText(item_list: ArrayList<MultipleSelectionModel>) {
        otherDiseaseLayout.visibility = LinearLayout.GONE
        var label: String = ""
        val tdiseases = ArrayList<MultipleSelectionModel>()
        var i = 0
        val n = item_list.size
        while (i < n) {
            if (item_list[i].isSelected) {
                if (item_list[i].id.equals("0", ignoreCase = true)) {
                    otherDiseaseLayout.visibility = LinearLayout.VISIBLE
                }
                tdiseases.add(item_list[i])
            }
            i++
        }
        // diseasesList is replaced by a new list of only the selected items, so later edits to the
        // input list do not reach it.
        diseasesList = tdiseases
        if (tdiseases.size == 1) {
            label = tdiseases[0].label
        } else if (tdiseases.size == 0) {
            label = ""
        } else {
            label = "" + tdiseases.size + " diseases selected"
        }
        diseases.setText(label)
    }

    /**
     * Callback type taken by uploadPhoto, carrying an uploaded file's url.
     */
    interface OnImageUpload {
        fun onUpload(url: String)
    }

    /**
     * Implemented by the host activity. In this fragment it receives only the tag "saved", after a
     * successful save.
     */
    interface OnFragmentInteractionListener {
        fun onInteraction(tag: String)
    }
}
