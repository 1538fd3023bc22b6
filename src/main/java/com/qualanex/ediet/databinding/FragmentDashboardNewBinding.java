/*
 * Binds the dashboard layout's view tree to typed, final fields so callers reach each view without
 * their own id lookups. Callers start either at one of the inflate overloads or at bind with a
 * root inflated elsewhere, and both inflate paths end in bind. bind looks up every required id in
 * a fixed order and calls the private constructor only after all lookups succeed. If any lookup
 * comes back null, no binding object is made and bind throws with the resource name of the first
 * id that failed. The root must be a CoordinatorLayout, since bind casts it to one.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Holds view references and nothing else; every field is set once in the constructor and never
 * reassigned, so a binding keeps pointing at the views of the tree it was built from.
 */
public final class FragmentDashboardNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id entry; here that is
   * R.id.appointments_re, whose snake_case name becomes camelCase in the field.
   */
  @NonNull
  public final RecyclerView appointmentsRe;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final TextView cal;

  @NonNull
  public final LinearLayout calInfo;

  @NonNull
  public final TextView calgoal;

  @NonNull
  public final TextView currentWeight;

  @NonNull
  public final ImageView dietBanner;

  @NonNull
  public final CardView documentLayout;

  @NonNull
  public final TextView enableCal;

  @NonNull
  public final TextView enableSteps;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final CircleIndicator2 indicator1;

  @NonNull
  public final CircleIndicator2 indicatorAppt;

  @NonNull
  public final CircleIndicator2 indicatorReferral;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final LinearLayout layCalVal;

  @NonNull
  public final LinearLayout layReferralOffers;

  @NonNull
  public final LinearLayout layReviews;

  @NonNull
  public final LinearLayout laySleepTrack;

  @NonNull
  public final LinearLayout layStepVal;

  @NonNull
  public final LinearLayout layTracker;

  @NonNull
  public final LinearLayout layUpcomingAppointment;

  @NonNull
  public final LinearLayout layWaterVal;

  @NonNull
  public final LinearLayout layWeightTracker;

  @NonNull
  public final LinearLayout newFeatures;

  @NonNull
  public final RecyclerView offersRe;

  @NonNull
  public final CardView plan;

  @NonNull
  public final ImageView planBanner;

  @NonNull
  public final RecyclerView programsRe;

  @NonNull
  public final TextView referBody;

  @NonNull
  public final TextView referTitle;

  @NonNull
  public final RecyclerView referralRe;

  @NonNull
  public final RecyclerView reviewsRe;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final TextView sleepVal;

  @NonNull
  public final LinearLayout stepInfo;

  @NonNull
  public final TextView steps;

  @NonNull
  public final TextView stepsgoal;

  @NonNull
  public final TextView targetWeight;

  @NonNull
  public final TextView tipBody;

  @NonNull
  public final CardView tipLayout;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView trackSleep;

  @NonNull
  public final TextView updateWeight;

  @NonNull
  public final TextView viewAllTestimonials;

  @NonNull
  public final TextView water;

  @NonNull
  public final TextView waterGoal;

  @NonNull
  public final CardView zocoshop;

  private FragmentDashboardNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView appointmentsRe, @NonNull NestedScrollView bottomSheet,
      @NonNull TextView cal, @NonNull LinearLayout calInfo, @NonNull TextView calgoal,
      @NonNull TextView currentWeight, @NonNull ImageView dietBanner,
      @NonNull CardView documentLayout, @NonNull TextView enableCal, @NonNull TextView enableSteps,
      @NonNull CircleIndicator2 indicator, @NonNull CircleIndicator2 indicator1,
      @NonNull CircleIndicator2 indicatorAppt, @NonNull CircleIndicator2 indicatorReferral,
      @NonNull TextView lastUpdated, @NonNull LinearLayout layCalVal,
      @NonNull LinearLayout layReferralOffers, @NonNull LinearLayout layReviews,
      @NonNull LinearLayout laySleepTrack, @NonNull LinearLayout layStepVal,
      @NonNull LinearLayout layTracker, @NonNull LinearLayout layUpcomingAppointment,
      @NonNull LinearLayout layWaterVal, @NonNull LinearLayout layWeightTracker,
      @NonNull LinearLayout newFeatures, @NonNull RecyclerView offersRe, @NonNull CardView plan,
      @NonNull ImageView planBanner, @NonNull RecyclerView programsRe, @NonNull TextView referBody,
      @NonNull TextView referTitle, @NonNull RecyclerView referralRe,
      @NonNull RecyclerView reviewsRe, @NonNull FrameLayout share, @NonNull TextView sleepVal,
      @NonNull LinearLayout stepInfo, @NonNull TextView steps, @NonNull TextView stepsgoal,
      @NonNull TextView targetWeight, @NonNull TextView tipBody, @NonNull CardView tipLayout,
      @NonNull TextView tipTitle, @NonNull TextView trackSleep, @NonNull TextView updateWeight,
      @NonNull TextView viewAllTestimonials, @NonNull TextView water, @NonNull TextView waterGoal,
      @NonNull CardView zocoshop) {
    // Argument order here must match the call at the end of bind; swapping two arguments of the
    // same type there, such as two TextViews, would still compile but would bind the wrong views.
    this.rootView = rootView;
    this.appointmentsRe = appointmentsRe;
    this.bottomSheet = bottomSheet;
    this.cal = cal;
    this.calInfo = calInfo;
    this.calgoal = calgoal;
    this.currentWeight = currentWeight;
    this.dietBanner = dietBanner;
    this.documentLayout = documentLayout;
    this.enableCal = enableCal;
    this.enableSteps = enableSteps;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.indicatorAppt = indicatorAppt;
    this.indicatorReferral = indicatorReferral;
    this.lastUpdated = lastUpdated;
    this.layCalVal = layCalVal;
    this.layReferralOffers = layReferralOffers;
    this.layReviews = layReviews;
    this.laySleepTrack = laySleepTrack;
    this.layStepVal = layStepVal;
    this.layTracker = layTracker;
    this.layUpcomingAppointment = layUpcomingAppointment;
    this.layWaterVal = layWaterVal;
    this.layWeightTracker = layWeightTracker;
    this.newFeatures = newFeatures;
    this.offersRe = offersRe;
    this.plan = plan;
    this.planBanner = planBanner;
    this.programsRe = programsRe;
    this.referBody = referBody;
    this.referTitle = referTitle;
    this.referralRe = referralRe;
    this.reviewsRe = reviewsRe;
    this.share = share;
    this.sleepVal = sleepVal;
    this.stepInfo = stepInfo;
    this.steps = steps;
    this.stepsgoal = stepsgoal;
    this.targetWeight = targetWeight;
    this.tipBody = tipBody;
    this.tipLayout = tipLayout;
    this.tipTitle = tipTitle;
    this.trackSleep = trackSleep;
    this.updateWeight = updateWeight;
    this.viewAllTestimonials = viewAllTestimonials;
    this.water = water;
    this.waterGoal = waterGoal;
    this.zocoshop = zocoshop;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers need no cast to
   * use coordinator-specific behaviour.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the layout_ attributes on the root are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentDashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the parent supply layout params
    // for the root; attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.fragment_dashboard_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup fails and bind throws, the root stays
    // added to parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. Each typed local takes the lookup result through an
   * implicit cast, so a view of the wrong class under a known id throws ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static FragmentDashboardNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // A break jumps past the return straight to the throw. The block cannot complete normally
    // because it ends in a return. The label and the later String share the name missingId without
    // clashing, since Java keeps labels apart from variables.
    missingId: {
      // The lookup order decides which id is reported when several are missing; for example, if
      // both appointments_re and zocoshop are absent, only appointments_re is named.
      id = R.id.appointments_re;
      // findChildViewById searches the views under rootView, not rootView itself, so an id placed
      // only on the root would count as missing.
      RecyclerView appointmentsRe = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsRe == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cal;
      TextView cal = ViewBindings.findChildViewById(rootView, id);
      if (cal == null) {
        break missingId;
      }

      // Resource ids here mix snake_case and camelCase (cal_info next to currentWeight), but each
      // field name comes out camelCase, so the R.id name cannot be inferred from the field alone.
      id = R.id.cal_info;
      LinearLayout calInfo = ViewBindings.findChildViewById(rootView, id);
      if (calInfo == null) {
        break missingId;
      }

      id = R.id.calgoal;
      TextView calgoal = ViewBindings.findChildViewById(rootView, id);
      if (calgoal == null) {
        break missingId;
      }

      id = R.id.currentWeight;
      TextView currentWeight = ViewBindings.findChildViewById(rootView, id);
      if (currentWeight == null) {
        break missingId;
      }

      id = R.id.dietBanner;
      ImageView dietBanner = ViewBindings.findChildViewById(rootView, id);
      if (dietBanner == null) {
        break missingId;
      }

      id = R.id.documentLayout;
      CardView documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      id = R.id.enableCal;
      TextView enableCal = ViewBindings.findChildViewById(rootView, id);
      if (enableCal == null) {
        break missingId;
      }

      id = R.id.enableSteps;
      TextView enableSteps = ViewBindings.findChildViewById(rootView, id);
      if (enableSteps == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The indicator lookups are typed as CircleIndicator2, so each of these ids must sit on a
      // view of that class in the layout.
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator1;
      CircleIndicator2 indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator_appt;
      CircleIndicator2 indicatorAppt = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAppt == null) {
        break missingId;
      }

      id = R.id.indicator_referral;
      CircleIndicator2 indicatorReferral = ViewBindings.findChildViewById(rootView, id);
      if (indicatorReferral == null) {
        break missingId;
      }

      id = R.id.lastUpdated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.layCalVal;
      LinearLayout layCalVal = ViewBindings.findChildViewById(rootView, id);
      if (layCalVal == null) {
        break missingId;
      }

      id = R.id.layReferralOffers;
      LinearLayout layReferralOffers = ViewBindings.findChildViewById(rootView, id);
      if (layReferralOffers == null) {
        break missingId;
      }

      id = R.id.layReviews;
      LinearLayout layReviews = ViewBindings.findChildViewById(rootView, id);
      if (layReviews == null) {
        break missingId;
      }

      id = R.id.laySleepTrack;
      LinearLayout laySleepTrack = ViewBindings.findChildViewById(rootView, id);
      if (laySleepTrack == null) {
        break missingId;
      }

      id = R.id.layStepVal;
      LinearLayout layStepVal = ViewBindings.findChildViewById(rootView, id);
      if (layStepVal == null) {
        break missingId;
      }

      id = R.id.layTracker;
      LinearLayout layTracker = ViewBindings.findChildViewById(rootView, id);
      if (layTracker == null) {
        break missingId;
      }

      id = R.id.layUpcomingAppointment;
      LinearLayout layUpcomingAppointment = ViewBindings.findChildViewById(rootView, id);
      if (layUpcomingAppointment == null) {
        break missingId;
      }

      id = R.id.layWaterVal;
      LinearLayout layWaterVal = ViewBindings.findChildViewById(rootView, id);
      if (layWaterVal == null) {
        break missingId;
      }

      id = R.id.layWeightTracker;
      LinearLayout layWeightTracker = ViewBindings.findChildViewById(rootView, id);
      if (layWeightTracker == null) {
        break missingId;
      }

      id = R.id.newFeatures;
      LinearLayout newFeatures = ViewBindings.findChildViewById(rootView, id);
      if (newFeatures == null) {
        break missingId;
      }

      id = R.id.offers_re;
      RecyclerView offersRe = ViewBindings.findChildViewById(rootView, id);
      if (offersRe == null) {
        break missingId;
      }

      id = R.id.plan;
      CardView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan_banner;
      ImageView planBanner = ViewBindings.findChildViewById(rootView, id);
      if (planBanner == null) {
        break missingId;
      }

      id = R.id.programs_re;
      RecyclerView programsRe = ViewBindings.findChildViewById(rootView, id);
      if (programsRe == null) {
        break missingId;
      }

      id = R.id.referBody;
      TextView referBody = ViewBindings.findChildViewById(rootView, id);
      if (referBody == null) {
        break missingId;
      }

      id = R.id.referTitle;
      TextView referTitle = ViewBindings.findChildViewById(rootView, id);
      if (referTitle == null) {
        break missingId;
      }

      id = R.id.referral_re;
      RecyclerView referralRe = ViewBindings.findChildViewById(rootView, id);
      if (referralRe == null) {
        break missingId;
      }

      id = R.id.reviews_re;
      RecyclerView reviewsRe = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRe == null) {
        break missingId;
      }

      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sleepVal;
      TextView sleepVal = ViewBindings.findChildViewById(rootView, id);
      if (sleepVal == null) {
        break missingId;
      }

      id = R.id.step_info;
      LinearLayout stepInfo = ViewBindings.findChildViewById(rootView, id);
      if (stepInfo == null) {
        break missingId;
      }

      id = R.id.steps;
      TextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stepsgoal;
      TextView stepsgoal = ViewBindings.findChildViewById(rootView, id);
      if (stepsgoal == null) {
        break missingId;
      }

      id = R.id.targetWeight;
      TextView targetWeight = ViewBindings.findChildViewById(rootView, id);
      if (targetWeight == null) {
        break missingId;
      }

      id = R.id.tipBody;
      TextView tipBody = ViewBindings.findChildViewById(rootView, id);
      if (tipBody == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      CardView tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.trackSleep;
      TextView trackSleep = ViewBindings.findChildViewById(rootView, id);
      if (trackSleep == null) {
        break missingId;
      }

      id = R.id.updateWeight;
      TextView updateWeight = ViewBindings.findChildViewById(rootView, id);
      if (updateWeight == null) {
        break missingId;
      }

      id = R.id.viewAllTestimonials;
      TextView viewAllTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTestimonials == null) {
        break missingId;
      }

      id = R.id.water;
      TextView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      id = R.id.waterGoal;
      TextView waterGoal = ViewBindings.findChildViewById(rootView, id);
      if (waterGoal == null) {
        break missingId;
      }

      // This is the last check; getting past it means every lookup found its view.
      id = R.id.zocoshop;
      CardView zocoshop = ViewBindings.findChildViewById(rootView, id);
      if (zocoshop == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is another kind of ViewGroup
      // but contains every id still fails, with ClassCastException at this cast.
      return new FragmentDashboardNewBinding((CoordinatorLayout) rootView, appointmentsRe,
          bottomSheet, cal, calInfo, calgoal, currentWeight, dietBanner, documentLayout, enableCal,
          enableSteps, indicator, indicator1, indicatorAppt, indicatorReferral, lastUpdated,
          layCalVal, layReferralOffers, layReviews, laySleepTrack, layStepVal, layTracker,
          layUpcomingAppointment, layWaterVal, layWeightTracker, newFeatures, offersRe, plan,
          planBanner, programsRe, referBody, referTitle, referralRe, reviewsRe, share, sleepVal,
          stepInfo, steps, stepsgoal, targetWeight, tipBody, tipLayout, tipTitle, trackSleep,
          updateWeight, viewAllTestimonials, water, waterGoal, zocoshop);
    }
    // Turns the int id left by the break into its resource name in package:type/entry form, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException. For example, if only zocoshop is absent,
    // the message ends in id/zocoshop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
