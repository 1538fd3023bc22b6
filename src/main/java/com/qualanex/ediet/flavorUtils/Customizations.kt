/*
 * Holds the default behaviour for app hooks that a flavour-specific subclass can override:
 * navigation, tab content, external-link, sign-up, dialing and access-check entry points. Many
 * hooks are empty no-ops, some start an activity directly, and some only build an Intent for the
 * caller to launch. Methods that start activities themselves mostly add FLAG_ACTIVITY_NEW_TASK, so
 * a non-Activity Context is accepted there. The tab handlers set the action bar title and return
 * the Fragment to show. The access checks return true unconditionally, so nothing is blocked
 * unless a subclass overrides them.
 */
package com.qualanex.ediet.flavorUtils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

import com.qualanex.ediet.MainActivity
import com.qualanex.ediet.Utils.OnReviewClicked
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.BlogsFragment
import com.qualanex.ediet.bloodparameters.BloodParametersActivity
import com.qualanex.ediet.bottomtabs.MoreFragment
import com.qualanex.ediet.bottomtabs.ProgressNewFragment
import com.qualanex.ediet.databinding.ActivitySignInBinding
import com.qualanex.ediet.diet.DietPlanViewActivity
import com.qualanex.ediet.general.EdietSignUpInfo
import com.qualanex.ediet.maindrawer.AboutUsActivity
import com.qualanex.ediet.physicalactivity.PhysicalActivity
import com.qualanex.ediet.programs.ProgramDetailsActivity
import com.qualanex.ediet.programs.ProgramsActivity
import com.qualanex.ediet.userdiary.workout.CreateWorkoutPlanActivity

import org.json.JSONObject

/**
 * Open so a flavour can replace only the hooks it needs and inherit the rest unchanged.
 */
open class Customizations {
    /**
     * Ignores both arguments and always returns an empty Bundle, so callers that use this default
     * get no parameters.
     */
    open fun getFacebookParams(context: Context, ob: JSONObject): Bundle {
        return Bundle()
    }

    open fun initiateFacebook(){}
    open fun logFacebookEvent(mCtx: Context, params: Bundle, eventType: String){}

    /**
     * Returns Unit and does nothing, so the default yields no link and opens nothing.
     */
    open fun getTermsAndConditionsLink(context: Context) {

    }

    open fun openCustomerSupportIntent(context: Context) {

    }

    open fun openContactUsActivity(context: Context) {

    }

    open fun getPrivacyPolicyLink(context: Context) {

    }

    open fun openAthletesActivity(context: Context) {

    }

    open fun openRecipesActivity(context: Context) {

    }

    /**
     * Empty by default; none of the ids are used or checked unless a subclass overrides this.
     */
    open fun sendStartMessage(
            userId: String,
            clinicId: String,
            dietitianId: String,
            context: Context
    ) {

    }

    open fun openLifestyleIntent(context: Context) {

    }

    open fun openClientEvents(context: Context) {

    }

    open fun openReadingActivity(context: Context) {

    }

    open fun openN4VProfile(context: Context) {

    }

    open fun openWorkoutFitmantra(context: Context) {

    }

    open fun openOnBoardingActivity(mCtx: Context) {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the activity must start in a task when mCtx is not an
     * Activity.
     */
    open fun openCreateWorkoutActivity(mCtx: Context) {
        val intent = Intent(mCtx, CreateWorkoutPlanActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mCtx.startActivity(intent)
    }

    open fun openAboutUsActivity(context: Context) {
        val intent = Intent(context, AboutUsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }


    open fun openProgramsActivity(context: Context) {
        val intent = Intent(context, ProgramsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Returns a bare Intent with no flags or extras; if a caller starts it from a non-Activity
     * context, the caller has to add FLAG_ACTIVITY_NEW_TASK itself.
     */
    open fun getProgramsIntent(context: Context): Intent {
        return Intent(context, ProgramsActivity::class.java)
    }

    /**
     * Only tag reaches the fragment; category is accepted but not used here.
     */
    open fun getBlogFragment(tag: String, category: String): Fragment {
        return BlogsFragment.newInstance(tag)
    }

    open fun handleTestimonials(
            binding: ActivitySignInBinding,
            context: Context,
            clickListener: OnReviewClicked
    ) {

    }

    open fun handleSarvodayaPayment(jsonObject: JSONObject, context: Context, paramMap: JSONObject) {

    }

    open fun setCompanyName(nav_menu: Menu, context: Context) {

    }

    /**
     * The safe call means a null action bar only skips the title; the fragment is still returned.
     */
    open fun handleSecondTabClick(supportActionBar: ActionBar?): Fragment {
        supportActionBar?.title = "Health Feed"
        return BlogsFragment()
    }


    /**
     * Describes the same tab that getSecondTabTitle names and handleSecondTabClick opens.
     */
    open fun getSecondTabDesc():String {
        return "Read the latest blog posts published by your nutritionist, use filters and search to find what you like to read."
    }

    open fun getSecondTabTitle(): String {
        return "Health Feed"
    }

    /**
     * Unlike handleSecondTabClick, a null supportActionBar throws NullPointerException here, so
     * callers of this default must pass a non-null bar.
     */
    open fun handleProgressIntent(supportActionBar: ActionBar?): Fragment {
        supportActionBar!!.title = "Progress"
        return ProgressNewFragment()
    }

    open fun handleMeTabClick(): Fragment {
        return MoreFragment()
    }

    /**
     * Forwards "user_ref" only when the incoming intent has it, so the sign-up screen may get no
     * reference at all; CLEAR_TOP with NEW_TASK clears any activities above an existing instance
     * in that task.
     */
    open fun handleSignUpInfoIntent(intent: Intent, context: Context) {
        val signUpInfo = Intent(context, EdietSignUpInfo::class.java)
        if (intent.hasExtra("user_ref")) {
            signUpInfo.putExtra("user_ref", intent.getStringExtra("user_ref"))
        }
        signUpInfo.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(signUpInfo)
    }

    open fun handlePlanClick(context: Context) {
        val intent = Intent(context, DietPlanViewActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    open fun openCourierDetailsIntent(context: Context) {

    }

    /**
     * Builds the dial Uri from the stored "dietitianPhone"; for a stored "12345" the data is
     * "tel:12345", and with no stored value it is just "tel:". ACTION_DIAL only opens the dialer
     * and does not place the call.
     */
    open fun getMyOperatorDetails(context: Context) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(
                "tel:" + Tools.getGeneralSharedPref(context).getString("dietitianPhone", "")
        )
        context.startActivity(intent)
    }

    /**
     * No flags are set, so this relies on context being able to start an activity without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    open fun openBeforeAfter(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        context.startActivity(intent)
    }

    open fun openDietPlan(context: Context) {
        val intent = Intent(context, DietPlanViewActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Builds the same target as openDietPlan without starting it or adding flags.
     */
    open fun getDietPlanIntent(context: Context): Intent {
        return Intent(context, DietPlanViewActivity::class.java)
    }

    open fun getProgramDetailsIntent(context: Context): Intent {
        return Intent(context, ProgramDetailsActivity::class.java)
    }

    open fun getBloodParametersIntent(mCtx: Context): Intent {
        return Intent(mCtx, BloodParametersActivity::class.java)
    }

    open fun getPhysicalActivityIntent(mCtx: Context): Intent {
        return Intent(mCtx, PhysicalActivity::class.java)
    }

    /**
     * Grants access for every tag by default.
     */
    open fun checkDiet4healthAccess(tag: String, context: Context): Boolean {
        return true
    }

    /**
     * Accepts any date pair; the strings are neither parsed nor compared.
     */
    open fun checkDiet4healthDietDates(startDate: String, endDate: String): Boolean{
        return true
    }

}
