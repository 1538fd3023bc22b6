/*
 * Wraps an inflated fragment_more_new layout and exposes its CoordinatorLayout root and 36 child
 * views as final fields, so callers reach each view without repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind, which is the only caller of the private
 * constructor. bind resolves every id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. A returned binding therefore always has
 * every field set. The instance only holds references and does no work after construction.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMoreNewBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind. It is kept private and reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appointmentLayout;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final LinearLayout bcaLayout;

  /**
   * This field and nestedScrollView are both NestedScrollView instances, found under the separate
   * ids bottom_sheet and nested_scroll_view. Keep them apart when changing scroll behavior.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final LinearLayout diaryLayout;

  @NonNull
  public final TextView dietRecallLabel;

  @NonNull
  public final LinearLayout dietRecallLayout;

  /**
   * divider, documentsLay, emptyViewToFillAppointment and guidelinesLay are typed as plain View.
   * Only View methods are available on them without a cast, and their concrete classes are not
   * fixed by this type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View documentsLay;

  @NonNull
  public final View emptyViewToFillAppointment;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final LinearLayout foodInfoLayout;

  @NonNull
  public final TextView foodSpecLabel;

  @NonNull
  public final View guidelinesLay;

  /**
   * CircleImageView comes from the de.hdodenhof library. The layout must declare that class under
   * the id image, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout lifestyleData;

  @NonNull
  public final LinearLayout logoutAction;

  @NonNull
  public final LinearLayout measurementsLayout;

  @NonNull
  public final LinearLayout medicalInfoLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final LinearLayout programLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final TextView sessionText;

  @NonNull
  public final LinearLayout settingsAction;

  @NonNull
  public final LinearLayout testLayout;

  @NonNull
  public final LinearLayout transformation;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userNotesLayout;

  @NonNull
  public final TextView userNumber;

  @NonNull
  public final LinearLayout weightLayout;

  @NonNull
  public final TextView weightLayoutText;

  @NonNull
  public final LinearLayout workoutLayout;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The body just stores each reference.
   */
  private FragmentMoreNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout appointmentLayout, @NonNull LinearLayout basicInfoLayout,
      @NonNull LinearLayout bcaLayout, @NonNull NestedScrollView bottomSheet,
      @NonNull LinearLayout diaryLayout, @NonNull TextView dietRecallLabel,
      @NonNull LinearLayout dietRecallLayout, @NonNull View divider, @NonNull View documentsLay,
      @NonNull View emptyViewToFillAppointment, @NonNull TextView extraLabel,
      @NonNull LinearLayout foodInfoLayout, @NonNull TextView foodSpecLabel,
      @NonNull View guidelinesLay, @NonNull CircleImageView image,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout lifestyleData,
      @NonNull LinearLayout logoutAction, @NonNull LinearLayout measurementsLayout,
      @NonNull LinearLayout medicalInfoLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout planLayout, @NonNull LinearLayout programLayout,
      @NonNull LinearLayout reportLayout, @NonNull TextView sessionText,
      @NonNull LinearLayout settingsAction, @NonNull LinearLayout testLayout,
      @NonNull LinearLayout transformation, @NonNull TextView userEmail, @NonNull TextView userId,
      @NonNull TextView userName, @NonNull LinearLayout userNotesLayout,
      @NonNull TextView userNumber, @NonNull LinearLayout weightLayout,
      @NonNull TextView weightLayoutText, @NonNull LinearLayout workoutLayout) {
    this.rootView = rootView;
    this.appointmentLayout = appointmentLayout;
    this.basicInfoLayout = basicInfoLayout;
    this.bcaLayout = bcaLayout;
    this.bottomSheet = bottomSheet;
    this.diaryLayout = diaryLayout;
    this.dietRecallLabel = dietRecallLabel;
    this.dietRecallLayout = dietRecallLayout;
    this.divider = divider;
    this.documentsLay = documentsLay;
    this.emptyViewToFillAppointment = emptyViewToFillAppointment;
    this.extraLabel = extraLabel;
    this.foodInfoLayout = foodInfoLayout;
    this.foodSpecLabel = foodSpecLabel;
    this.guidelinesLay = guidelinesLay;
    this.image = image;
    this.infoLayout = infoLayout;
    this.lifestyleData = lifestyleData;
    this.logoutAction = logoutAction;
    this.measurementsLayout = measurementsLayout;
    this.medicalInfoLayout = medicalInfoLayout;
    this.nestedScrollView = nestedScrollView;
    this.planLayout = planLayout;
    this.programLayout = programLayout;
    this.reportLayout = reportLayout;
    this.sessionText = sessionText;
    this.settingsAction = settingsAction;
    this.testLayout = testLayout;
    this.transformation = transformation;
    this.userEmail = userEmail;
    this.userId = userId;
    this.userName = userName;
    this.userNotesLayout = userNotesLayout;
    this.userNumber = userNumber;
    this.weightLayout = weightLayout;
    this.weightLayoutText = weightLayoutText;
    this.workoutLayout = workoutLayout;
  }

  /**
   * Returns the top-level view given to bind. Every call returns that same instance.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentMoreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent with attachToRoot false still lets the inflater build layout
    // params for the root from parent. It also makes the call return the layout root rather than
    // parent. Attaching is then done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_more_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that rootView contains each required child id and builds the binding from them. It also
   * works on a view tree inflated elsewhere, as long as that tree matches fragment_more_new.
   */
  @NonNull
  public static FragmentMoreNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // A break leaves this block, skips the return and falls through to the throw below. Only a run
    // in which all 36 lookups return non-null reaches the return.
    missingId: {
      // Each step assigns id before its lookup, in the same order as the constructor parameters.
      // For example, if appointment_layout is present but basic_info_layout is not, the second
      // step breaks with id equal to R.id.basic_info_layout, and later ids are never searched.
      id = R.id.appointment_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. If an id occurs more than once, the first match in child order wins. The result is
      // cast to the variable's type on assignment, so a view of another class under this id throws
      // a ClassCastException here instead of breaking out.
      LinearLayout appointmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLayout == null) {
        break missingId;
      }

      id = R.id.basic_info_layout;
      LinearLayout basicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.bca_layout;
      LinearLayout bcaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bcaLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.diary_layout;
      LinearLayout diaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (diaryLayout == null) {
        break missingId;
      }

      id = R.id.dietRecallLabel;
      TextView dietRecallLabel = ViewBindings.findChildViewById(rootView, id);
      if (dietRecallLabel == null) {
        break missingId;
      }

      id = R.id.diet_recall_layout;
      LinearLayout dietRecallLayout = ViewBindings.findChildViewById(rootView, id);
      if (dietRecallLayout == null) {
        break missingId;
      }

      // Because this variable is a plain View, the lookup accepts any view class. Only absence of
      // the id can fail this step, and the same holds for documentsLay, emptyViewToFillAppointment
      // and guidelinesLay.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.documentsLay;
      View documentsLay = ViewBindings.findChildViewById(rootView, id);
      if (documentsLay == null) {
        break missingId;
      }

      id = R.id.emptyViewToFillAppointment;
      View emptyViewToFillAppointment = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewToFillAppointment == null) {
        break missingId;
      }

      id = R.id.extraLabel;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.food_info_layout;
      LinearLayout foodInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodInfoLayout == null) {
        break missingId;
      }

      id = R.id.foodSpecLabel;
      TextView foodSpecLabel = ViewBindings.findChildViewById(rootView, id);
      if (foodSpecLabel == null) {
        break missingId;
      }

      id = R.id.guidelinesLay;
      View guidelinesLay = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesLay == null) {
        break missingId;
      }

      // The id must resolve to a CircleImageView. A plain ImageView under the same id would pass
      // the null check but fail the cast on assignment.
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.lifestyleData;
      LinearLayout lifestyleData = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleData == null) {
        break missingId;
      }

      id = R.id.logoutAction;
      LinearLayout logoutAction = ViewBindings.findChildViewById(rootView, id);
      if (logoutAction == null) {
        break missingId;
      }

      id = R.id.measurements_layout;
      LinearLayout measurementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (measurementsLayout == null) {
        break missingId;
      }

      id = R.id.medical_info_layout;
      LinearLayout medicalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicalInfoLayout == null) {
        break missingId;
      }

      // Looked up separately from bottom_sheet. The binding does not require that one scroll view
      // contains the other, only that both ids exist below the root.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.plan_layout;
      LinearLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.program_layout;
      LinearLayout programLayout = ViewBindings.findChildViewById(rootView, id);
      if (programLayout == null) {
        break missingId;
      }

      id = R.id.report_layout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.sessionText;
      TextView sessionText = ViewBindings.findChildViewById(rootView, id);
      if (sessionText == null) {
        break missingId;
      }

      id = R.id.settingsAction;
      LinearLayout settingsAction = ViewBindings.findChildViewById(rootView, id);
      if (settingsAction == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.transformation;
      LinearLayout transformation = ViewBindings.findChildViewById(rootView, id);
      if (transformation == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNotesLayout;
      LinearLayout userNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNotesLayout == null) {
        break missingId;
      }

      id = R.id.user_number;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      LinearLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.weight_layout_text;
      TextView weightLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (weightLayoutText == null) {
        break missingId;
      }

      // This is the last lookup. Only when it also succeeds does control reach the constructor
      // call.
      id = R.id.workout_layout;
      LinearLayout workoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutLayout == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only here, after every child was found. A root of
      // another type therefore surfaces as a ClassCastException even when all 36 ids are present.
      return new FragmentMoreNewBinding((CoordinatorLayout) rootView, appointmentLayout,
          basicInfoLayout, bcaLayout, bottomSheet, diaryLayout, dietRecallLabel, dietRecallLayout,
          divider, documentsLay, emptyViewToFillAppointment, extraLabel, foodInfoLayout,
          foodSpecLabel, guidelinesLay, image, infoLayout, lifestyleData, logoutAction,
          measurementsLayout, medicalInfoLayout, nestedScrollView, planLayout, programLayout,
          reportLayout, sessionText, settingsAction, testLayout, transformation, userEmail, userId,
          userName, userNotesLayout, userNumber, weightLayout, weightLayoutText, workoutLayout);
    }
    // getResourceName turns the numeric id left by the failing step into its package:type/entry
    // name. For example, the name ends in id/diary_layout when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly built binding. The
    // message names exactly one id: the first missing one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
