/*
 * Holds typed references to the views of the dashboard_new_2 layout, so callers reach each view
 * through a field instead of repeated findViewById calls. Instances come only from the static
 * factories. inflate builds the view tree from R.layout.dashboard_new_2 and hands its root to
 * bind, while bind can also wrap a tree that already exists. bind looks up all 66 child views by
 * id in a fixed order and builds the object only when every one is found; the first missing id
 * stops the lookups and raises a NullPointerException naming that id. The root must be a
 * CoordinatorLayout, which getRoot returns unchanged, and the binding keeps no other state.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.progress.progressview.ProgressView;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Implementing ViewBinding lets code written against that interface obtain the root through
 * getRoot without knowing any of this class's fields.
 */
public final class DashboardNew2Binding implements ViewBinding {
  /**
   * The layout's outermost view, the same object bind received. It is private and exposed only
   * through getRoot, whose return type narrows View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor. Because bind rejects
   * any null lookup, none is ever null on a built instance. Field names follow the layout ids;
   * this one is matched to R.id.appointments_re.
   */
  @NonNull
  public final RecyclerView appointmentsRe;

  @NonNull
  public final RecyclerView blogsRe;

  /**
   * Like every other field it is found by id among the root's descendants, so it must sit inside
   * the CoordinatorLayout rather than be the root itself.
   */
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
  public final TextView currentWeightUnit;

  @NonNull
  public final ImageView dietBanner;

  @NonNull
  public final CardView documentLayout;

  @NonNull
  public final TextView enableCal;

  @NonNull
  public final TextView enableSteps;

  /**
   * The five CircleIndicator2 fields are separate views with their own ids: indicator, indicator1,
   * indicator_appt, indicatorPayment and indicator_referral. Nothing in this class connects any of
   * them to a RecyclerView, so any such pairing is left to the code that uses the binding.
   */
  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final CircleIndicator2 indicator1;

  @NonNull
  public final CircleIndicator2 indicatorAppt;

  @NonNull
  public final CircleIndicator2 indicatorPayment;

  @NonNull
  public final CircleIndicator2 indicatorReferral;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final LinearLayout layCalVal;

  @NonNull
  public final LinearLayout layHealthFeed;

  @NonNull
  public final LinearLayout layMealPlans;

  @NonNull
  public final LinearLayout layPrograms;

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

  /**
   * This is the only RelativeLayout among the containers. If the view under
   * R.id.layUpcomingAppointment were of another class, the typed assignment in bind would throw
   * ClassCastException rather than return null.
   */
  @NonNull
  public final RelativeLayout layUpcomingAppointment;

  @NonNull
  public final LinearLayout layWaterVal;

  @NonNull
  public final LinearLayout layWeightTracker;

  @NonNull
  public final TextView lost;

  /**
   * Unlike the other fields, its id is taken from com.stripe.android.payments.R rather than the
   * app's own R. bind therefore looks for whichever view in this tree carries that library's name
   * id.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout newFeatures;

  @NonNull
  public final RecyclerView offersRe;

  @NonNull
  public final RecyclerView paymentRe;

  @NonNull
  public final LinearLayout pendingPaymentLayout;

  @NonNull
  public final CardView plan;

  @NonNull
  public final ImageView planBanner;

  @NonNull
  public final RecyclerView programsRe;

  /**
   * ProgressView comes from the com.progress.progressview package; this class only stores the
   * reference and sets no property on it.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView referBody;

  @NonNull
  public final TextView referTitle;

  @NonNull
  public final RecyclerView referralRe;

  @NonNull
  public final RecyclerView reviewsRe;

  @NonNull
  public final TextView sessionHeader;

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
  public final TextView targetWeightLabel;

  @NonNull
  public final TextView targetWeightUnit;

  @NonNull
  public final TextView tipBody;

  /**
   * The four CardView fields are documentLayout, plan, tipLayout and zocoshop. They are kept at
   * their CardView type, so card-specific setters are available to callers without casts.
   */
  @NonNull
  public final CardView tipLayout;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView trackSleep;

  @NonNull
  public final TextView updateWeight;

  @NonNull
  public final TextView viewAllBlogs;

  @NonNull
  public final TextView viewAllMealPlans;

  @NonNull
  public final TextView viewAllPrograms;

  @NonNull
  public final TextView viewAllTestimonials;

  @NonNull
  public final TextView water;

  @NonNull
  public final TextView waterGoal;

  @NonNull
  public final RecyclerView zocomealsRe;

  /**
   * The field list, the constructor parameters, the assignments and the lookups in bind all follow
   * the same order. Adding a view means adding an entry in each of those four places, in matching
   * positions.
   */
  @NonNull
  public final CardView zocoshop;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it for
   * null. The parameters are positional and several share a type: swapping two TextView arguments
   * in bind would still compile but would store each view in the other's field. The list is the
   * root first, then 66 views.
   */
  private DashboardNew2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView appointmentsRe, @NonNull RecyclerView blogsRe,
      @NonNull NestedScrollView bottomSheet, @NonNull TextView cal, @NonNull LinearLayout calInfo,
      @NonNull TextView calgoal, @NonNull TextView currentWeight,
      @NonNull TextView currentWeightUnit, @NonNull ImageView dietBanner,
      @NonNull CardView documentLayout, @NonNull TextView enableCal, @NonNull TextView enableSteps,
      @NonNull CircleIndicator2 indicator, @NonNull CircleIndicator2 indicator1,
      @NonNull CircleIndicator2 indicatorAppt, @NonNull CircleIndicator2 indicatorPayment,
      @NonNull CircleIndicator2 indicatorReferral, @NonNull TextView lastUpdated,
      @NonNull LinearLayout layCalVal, @NonNull LinearLayout layHealthFeed,
      @NonNull LinearLayout layMealPlans, @NonNull LinearLayout layPrograms,
      @NonNull LinearLayout layReferralOffers, @NonNull LinearLayout layReviews,
      @NonNull LinearLayout laySleepTrack, @NonNull LinearLayout layStepVal,
      @NonNull LinearLayout layTracker, @NonNull RelativeLayout layUpcomingAppointment,
      @NonNull LinearLayout layWaterVal, @NonNull LinearLayout layWeightTracker,
      @NonNull TextView lost, @NonNull TextView name, @NonNull LinearLayout newFeatures,
      @NonNull RecyclerView offersRe, @NonNull RecyclerView paymentRe,
      @NonNull LinearLayout pendingPaymentLayout, @NonNull CardView plan,
      @NonNull ImageView planBanner, @NonNull RecyclerView programsRe,
      @NonNull ProgressView progressView, @NonNull TextView referBody,
      @NonNull TextView referTitle, @NonNull RecyclerView referralRe,
      @NonNull RecyclerView reviewsRe, @NonNull TextView sessionHeader, @NonNull FrameLayout share,
      @NonNull TextView sleepVal, @NonNull LinearLayout stepInfo, @NonNull TextView steps,
      @NonNull TextView stepsgoal, @NonNull TextView targetWeight,
      @NonNull TextView targetWeightLabel, @NonNull TextView targetWeightUnit,
      @NonNull TextView tipBody, @NonNull CardView tipLayout, @NonNull TextView tipTitle,
      @NonNull TextView trackSleep, @NonNull TextView updateWeight,
      @NonNull TextView viewAllBlogs, @NonNull TextView viewAllMealPlans,
      @NonNull TextView viewAllPrograms, @NonNull TextView viewAllTestimonials,
      @NonNull TextView water, @NonNull TextView waterGoal, @NonNull RecyclerView zocomealsRe,
      @NonNull CardView zocoshop) {
    // These are plain reference stores with no copying or validation. Holding them keeps the whole
    // inflated view tree reachable for as long as the binding object is.
    this.rootView = rootView;
    this.appointmentsRe = appointmentsRe;
    this.blogsRe = blogsRe;
    this.bottomSheet = bottomSheet;
    this.cal = cal;
    this.calInfo = calInfo;
    this.calgoal = calgoal;
    this.currentWeight = currentWeight;
    this.currentWeightUnit = currentWeightUnit;
    this.dietBanner = dietBanner;
    this.documentLayout = documentLayout;
    this.enableCal = enableCal;
    this.enableSteps = enableSteps;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.indicatorAppt = indicatorAppt;
    this.indicatorPayment = indicatorPayment;
    this.indicatorReferral = indicatorReferral;
    this.lastUpdated = lastUpdated;
    this.layCalVal = layCalVal;
    this.layHealthFeed = layHealthFeed;
    this.layMealPlans = layMealPlans;
    this.layPrograms = layPrograms;
    this.layReferralOffers = layReferralOffers;
    this.layReviews = layReviews;
    this.laySleepTrack = laySleepTrack;
    this.layStepVal = layStepVal;
    this.layTracker = layTracker;
    this.layUpcomingAppointment = layUpcomingAppointment;
    this.layWaterVal = layWaterVal;
    this.layWeightTracker = layWeightTracker;
    this.lost = lost;
    this.name = name;
    this.newFeatures = newFeatures;
    this.offersRe = offersRe;
    this.paymentRe = paymentRe;
    this.pendingPaymentLayout = pendingPaymentLayout;
    this.plan = plan;
    this.planBanner = planBanner;
    this.programsRe = programsRe;
    this.progressView = progressView;
    this.referBody = referBody;
    this.referTitle = referTitle;
    this.referralRe = referralRe;
    this.reviewsRe = reviewsRe;
    this.sessionHeader = sessionHeader;
    this.share = share;
    this.sleepVal = sleepVal;
    this.stepInfo = stepInfo;
    this.steps = steps;
    this.stepsgoal = stepsgoal;
    this.targetWeight = targetWeight;
    this.targetWeightLabel = targetWeightLabel;
    this.targetWeightUnit = targetWeightUnit;
    this.tipBody = tipBody;
    this.tipLayout = tipLayout;
    this.tipTitle = tipTitle;
    this.trackSleep = trackSleep;
    this.updateWeight = updateWeight;
    this.viewAllBlogs = viewAllBlogs;
    this.viewAllMealPlans = viewAllMealPlans;
    this.viewAllPrograms = viewAllPrograms;
    this.viewAllTestimonials = viewAllTestimonials;
    this.water = water;
    this.waterGoal = waterGoal;
    this.zocomealsRe = zocomealsRe;
    this.zocoshop = zocoshop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout given to bind on every call; no lookup or inflation
    // happens here.
    return rootView;
  }

  @NonNull
  public static DashboardNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater cannot resolve the root's XML layout parameters
    // against any container. The caller must attach the returned root itself, for example by
    // setting it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // instead of parent; that root is what bind must receive. parent is still passed so the root
    // gets layout parameters suited to that container.
    View root = inflater.inflate(R.layout.dashboard_new_2, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DashboardNew2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can name the
    // failing view afterwards.
    int id;
    // Each lookup stores its id first, then breaks out on null. Because the lookups run in a fixed
    // order, only the earliest missing view is reported when several are absent. For example, with
    // both blogs_re and cal missing, blogs_re is checked second and cal fourth, so id holds
    // R.id.blogs_re at the break.
    missingId: {
      id = R.id.appointments_re;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id. The result is cast to the declared type
      // at this assignment.
      RecyclerView appointmentsRe = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsRe == null) {
        break missingId;
      }

      id = R.id.blogs_re;
      RecyclerView blogsRe = ViewBindings.findChildViewById(rootView, id);
      if (blogsRe == null) {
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

      id = R.id.currentWeightUnit;
      TextView currentWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (currentWeightUnit == null) {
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

      id = R.id.indicatorPayment;
      CircleIndicator2 indicatorPayment = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPayment == null) {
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

      id = R.id.layHealthFeed;
      LinearLayout layHealthFeed = ViewBindings.findChildViewById(rootView, id);
      if (layHealthFeed == null) {
        break missingId;
      }

      id = R.id.layMealPlans;
      LinearLayout layMealPlans = ViewBindings.findChildViewById(rootView, id);
      if (layMealPlans == null) {
        break missingId;
      }

      id = R.id.layPrograms;
      LinearLayout layPrograms = ViewBindings.findChildViewById(rootView, id);
      if (layPrograms == null) {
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
      RelativeLayout layUpcomingAppointment = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lost;
      TextView lost = ViewBindings.findChildViewById(rootView, id);
      if (lost == null) {
        break missingId;
      }

      // Only this lookup draws its constant from outside the app's R. The null check that follows
      // treats it like every other required view.
      id = com.stripe.android.payments.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.payment_re;
      RecyclerView paymentRe = ViewBindings.findChildViewById(rootView, id);
      if (paymentRe == null) {
        break missingId;
      }

      id = R.id.pendingPaymentLayout;
      LinearLayout pendingPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentLayout == null) {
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

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      id = R.id.sessionHeader;
      TextView sessionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sessionHeader == null) {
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

      id = R.id.targetWeightLabel;
      TextView targetWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (targetWeightLabel == null) {
        break missingId;
      }

      id = R.id.targetWeightUnit;
      TextView targetWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (targetWeightUnit == null) {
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

      id = R.id.viewAllBlogs;
      TextView viewAllBlogs = ViewBindings.findChildViewById(rootView, id);
      if (viewAllBlogs == null) {
        break missingId;
      }

      id = R.id.viewAllMealPlans;
      TextView viewAllMealPlans = ViewBindings.findChildViewById(rootView, id);
      if (viewAllMealPlans == null) {
        break missingId;
      }

      id = R.id.viewAllPrograms;
      TextView viewAllPrograms = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPrograms == null) {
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

      id = R.id.zocomeals_re;
      RecyclerView zocomealsRe = ViewBindings.findChildViewById(rootView, id);
      if (zocomealsRe == null) {
        break missingId;
      }

      // This is the last of the required lookups. Reaching the return below means every earlier
      // check passed, so no constructor argument is null.
      id = R.id.zocoshop;
      CardView zocoshop = ViewBindings.findChildViewById(rootView, id);
      if (zocoshop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView itself must be a CoordinatorLayout.
      // Otherwise a ClassCastException is thrown here even though every child view was found, and
      // the missing-id message below is never built.
      return new DashboardNew2Binding((CoordinatorLayout) rootView, appointmentsRe, blogsRe,
          bottomSheet, cal, calInfo, calgoal, currentWeight, currentWeightUnit, dietBanner,
          documentLayout, enableCal, enableSteps, indicator, indicator1, indicatorAppt,
          indicatorPayment, indicatorReferral, lastUpdated, layCalVal, layHealthFeed, layMealPlans,
          layPrograms, layReferralOffers, layReviews, laySleepTrack, layStepVal, layTracker,
          layUpcomingAppointment, layWaterVal, layWeightTracker, lost, name, newFeatures, offersRe,
          paymentRe, pendingPaymentLayout, plan, planBanner, programsRe, progressView, referBody,
          referTitle, referralRe, reviewsRe, sessionHeader, share, sleepVal, stepInfo, steps,
          stepsgoal, targetWeight, targetWeightLabel, targetWeightUnit, tipBody, tipLayout, tipTitle,
          trackSleep, updateWeight, viewAllBlogs, viewAllMealPlans, viewAllPrograms,
          viewAllTestimonials, water, waterGoal, zocomealsRe, zocoshop);
    }
    // This is reached only through a break, so id names the lookup that failed. For example, a
    // missing cal view produces a message ending in "com.qualanex.ediet:id/cal". An id unknown to
    // these resources would throw Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
