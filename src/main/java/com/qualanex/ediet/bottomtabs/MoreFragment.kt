/*
 * Builds the profile tab from values cached in the general shared preferences and wires each row
 * to the screen or helper it opens. Rows guarded by a permission flag either open their screen or
 * show DialogUtils' access-denied dialog. Switching account runs through LoginUtils: pick a user,
 * verify and log in as that user, then restart MainActivity in a new, cleared task. Logout is left
 * to the hosting activity, which must be a MainActivity.
 */
package com.qualanex.ediet.bottomtabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.Utils.BloodParamsUtils
import com.qualanex.ediet.Utils.Constants
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.appointment.AppointmentsActivity
import com.qualanex.ediet.appointment.sessions.ServicesActivity
import com.qualanex.ediet.bodycomposition.BodyCompositionActivity
import com.qualanex.ediet.databinding.FragmentMoreBinding
import com.qualanex.ediet.diary.DailyDiaryActivity
import com.qualanex.ediet.document.AllDocumentsActivity
import com.qualanex.ediet.flavorUtils.EdietCustoms
import com.qualanex.ediet.general.SettingsActivity
import com.qualanex.ediet.general.utils.LoginUtils
import com.qualanex.ediet.general.utils.OnUserSelected
import com.qualanex.ediet.general.utils.OnUserSwitched
import com.qualanex.ediet.maindrawer.GuidelinesActivity
import com.qualanex.ediet.payments.PaymentHistory
import com.qualanex.ediet.profile.AddMeasurementsActivity
import com.qualanex.ediet.profile.ReportsActivity
import com.qualanex.ediet.profile.inputforms.InputFormsActivity
import com.qualanex.ediet.profile.usernotes.NotesListActivity
import com.qualanex.ediet.programs.ProgramsActivity
import com.qualanex.ediet.selectiondialogs.DialogUtils
import com.qualanex.ediet.transformation.ShareTransformationActivity
import org.json.JSONArray

/**
 * The "Me" tab: the user's card and one row for each of the user's own screens, plus settings,
 * switch account and logout.
 */
class MoreFragment : Fragment() {

    private lateinit var binding: FragmentMoreBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        val ctx = requireActivity()
        // Every value below is read once, when the view is created; changes to the preferences
        // show only after the fragment builds its view again.
        val prefs = Tools.getGeneralSharedPref(ctx)

        binding.userName.text = prefs.getString(Constants.PROFILE_NAME, "")
        binding.userEmail.text = prefs.getString(Constants.PROFILE_EMAIL, "")
        binding.userNumber.text = prefs.getString(Constants.PHONE, "")
        binding.userId.text = prefs.getString(Constants.CUSTOM_ID, "")
        Tools.loadProfileImage(prefs.getString(Constants.PROFILE_IMAGE, ""), binding.image)
        // The SESSIONS flag renames this row here and, further down, decides whether the row opens
        // services or appointments.
        binding.sessionText.text = if (prefs.getBoolean(Constants.SESSIONS, false)) "Sessions" else "Appointments"
        // Blood parameters are a feature switched on per clinic.
        if (!prefs.getBoolean(Constants.BLOOD_PARAMETERS, false)) binding.testLayout.visibility = View.GONE
        // The other accounts of this login, cached at sign-in; none hides the row.
        val users = LoginUtils.parseUserList(JSONArray(prefs.getString(Constants.MULTIPLE_LIST, "[]")), ctx, true)
        // An absent list parses as "[]" and yields no users; the click handler below keeps this
        // users list, so the dialog offers the accounts parsed at this moment.
        if (users.isEmpty()) binding.switchAccountLay.visibility = View.GONE

        binding.basicInfoLayout.setOnClickListener { openForm("basic") }
        // The edit icon and the basic info row open the same form.
        binding.edit.setOnClickListener { openForm("basic") }
        binding.foodInfoLayout.setOnClickListener { openForm("food") }
        binding.medicalInfoLayout.setOnClickListener { openForm("medical") }
        binding.measurementsLayout.setOnClickListener {
            // Starts the measurements screen with an empty custom array and empty notes.
            startActivity(Intent(activity, AddMeasurementsActivity::class.java).putExtra("custom", "[]").putExtra("notes", ""))
        }
        binding.bcaLayout.setOnClickListener { open(BodyCompositionActivity::class.java) }
        binding.diaryLayout.setOnClickListener { open(DailyDiaryActivity::class.java) }
        binding.dietRecallLayout.setOnClickListener { open(com.qualanex.ediet.userdiary.food.CreateDietActivity::class.java) }
        binding.documentsLay.setOnClickListener { open(AllDocumentsActivity::class.java) }
        binding.guidelinesLay.setOnClickListener { open(GuidelinesActivity::class.java) }
        binding.reportLayout.setOnClickListener { open(ReportsActivity::class.java) }
        binding.transformation.setOnClickListener { open(ShareTransformationActivity::class.java) }
        binding.userNotesLayout.setOnClickListener { open(NotesListActivity::class.java) }
        // The row is hidden above unless BLOOD_PARAMETERS is on, so this handler can only be
        // reached when the flag is set.
        binding.testLayout.setOnClickListener { startActivity(BloodParamsUtils.getBloodParamsIntent(ctx)) }
        // A new EdietCustoms is created on each tap; what the plan, workout and lifestyle rows do
        // is decided there.
        binding.planLayout.setOnClickListener { EdietCustoms().handlePlanClick(ctx) }
        binding.workoutLayout.setOnClickListener { EdietCustoms().openCreateWorkoutActivity(ctx) }
        binding.lifestyleData.setOnClickListener { EdietCustoms().openLifestyleIntent(ctx) }
        binding.programLayout.setOnClickListener {
            // Each permission check runs on the tap, not when the view is built, and a denial
            // shows the dialog instead of opening the screen.
            if (Tools.showPrograms(ctx)) open(ProgramsActivity::class.java) else DialogUtils.getAccessDeniedDialog(ctx)
        }
        binding.appointmentLayout.setOnClickListener {
            // Opening needs the appointment-history permission; the SESSIONS flag then chooses
            // ServicesActivity when true and AppointmentsActivity when false.
            if (Tools.showAppointmentHistory(ctx)) {
                if (prefs.getBoolean(Constants.SESSIONS, false)) open(ServicesActivity::class.java)
                else open(AppointmentsActivity::class.java)
            } else DialogUtils.getAccessDeniedDialog(ctx)
        }
        binding.paymentHistoryLabel.setOnClickListener {
            // The ACCESS_PAYMENTS flag defaults to false, so without a stored value the dialog is
            // shown.
            if (prefs.getBoolean(Constants.ACCESS_PAYMENTS, false)) open(PaymentHistory::class.java)
            else DialogUtils.getAccessDeniedDialog(ctx)
        }
        binding.settingsAction.setOnClickListener {
            // The user tag defaults to "2" when unset; EdietCustoms decides whether it grants
            // access, and a refusal does nothing here.
            if (EdietCustoms().checkDiet4healthAccess(prefs.getString("user_tag", "2") + "", ctx))
                open(SettingsActivity::class.java)
        }
        // The host activity must be MainActivity, whose showLoginDialog handles logout.
        binding.logoutAction.setOnClickListener { (activity as MainActivity).showLoginDialog() }
        binding.switchAccountLay.setOnClickListener {
            LoginUtils.showUserDialog(users, ctx, object : OnUserSelected {
                override fun userSelected(userId: String) {
                    LoginUtils.verifyUserAndLogin(userId, ctx, object : OnUserSwitched {
                        override fun onComplete() {
                            val intent = Intent(ctx, MainActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so the app starts again from MainActivity as the newly chosen
                            // user.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        }
                    })
                }
            })
        }
        return binding.root
    }

    private fun open(screen: Class<*>) = startActivity(Intent(activity, screen))

    /**
     * The "form" extra picks the input form: this fragment passes "basic", "food" or "medical".
     */
    private fun openForm(form: String) = startActivity(Intent(activity, InputFormsActivity::class.java).putExtra("form", form))
}
