/*
 * Binds the views of the fragment_more layout to typed public fields, so a screen can reach each
 * child without its own ID lookups. Callers either inflate the layout through one of the two
 * inflate overloads, both of which pass the new tree to bind, or hand an already inflated tree
 * straight to bind. bind looks up every required child by resource ID in a fixed order and builds
 * the binding only when all of them are found. The first missing ID stops the search and is
 * reported by its resource name in a NullPointerException. A built binding holds final references
 * that never change afterwards.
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

/**
 * Holds the root and its children for one inflated copy of the layout. Two instances made from two
 * inflations share no views.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the given root to CoordinatorLayout
   * after all child lookups succeed, so a root of another type fails with ClassCastException at
   * that point.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appointmentLayout;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final LinearLayout bcaLayout;

  @NonNull
  public final TextView bloodParamName;

  /**
   * bottomSheet and nestedScrollView are both NestedScrollView but come from different IDs, so
   * they are two separate views.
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
   * divider, documentsLay and guidelinesLay are typed only as View, so callers need a cast to use
   * any subclass methods on them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View documentsLay;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final LinearLayout foodInfoLayout;

  @NonNull
  public final TextView foodSpecLabel;

  @NonNull
  public final View guidelinesLay;

  /**
   * Typed as CircleImageView from the hdodenhof library, so it accepts whatever that widget
   * supports beyond a plain ImageView.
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
  public final TextView paymentHistoryLabel;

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
  public final LinearLayout switchAccountLay;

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

  private FragmentMoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout appointmentLayout, @NonNull LinearLayout basicInfoLayout,
      @NonNull LinearLayout bcaLayout, @NonNull TextView bloodParamName,
      @NonNull NestedScrollView bottomSheet, @NonNull LinearLayout diaryLayout,
      @NonNull TextView dietRecallLabel, @NonNull LinearLayout dietRecallLayout,
      @NonNull View divider, @NonNull View documentsLay, @NonNull TextView edit,
      @NonNull TextView extraLabel, @NonNull LinearLayout foodInfoLayout,
      @NonNull TextView foodSpecLabel, @NonNull View guidelinesLay, @NonNull CircleImageView image,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout lifestyleData,
      @NonNull LinearLayout logoutAction, @NonNull LinearLayout measurementsLayout,
      @NonNull LinearLayout medicalInfoLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView paymentHistoryLabel, @NonNull LinearLayout planLayout,
      @NonNull LinearLayout programLayout, @NonNull LinearLayout reportLayout,
      @NonNull TextView sessionText, @NonNull LinearLayout settingsAction,
      @NonNull LinearLayout switchAccountLay, @NonNull LinearLayout testLayout,
      @NonNull LinearLayout transformation, @NonNull TextView userEmail, @NonNull TextView userId,
      @NonNull TextView userName, @NonNull LinearLayout userNotesLayout,
      @NonNull TextView userNumber, @NonNull LinearLayout weightLayout,
      @NonNull TextView weightLayoutText, @NonNull LinearLayout workoutLayout) {
    this.rootView = rootView;
    this.appointmentLayout = appointmentLayout;
    this.basicInfoLayout = basicInfoLayout;
    this.bcaLayout = bcaLayout;
    this.bloodParamName = bloodParamName;
    this.bottomSheet = bottomSheet;
    this.diaryLayout = diaryLayout;
    this.dietRecallLabel = dietRecallLabel;
    this.dietRecallLayout = dietRecallLayout;
    this.divider = divider;
    this.documentsLay = documentsLay;
    this.edit = edit;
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
    this.paymentHistoryLabel = paymentHistoryLabel;
    this.planLayout = planLayout;
    this.programLayout = programLayout;
    this.reportLayout = reportLayout;
    this.sessionText = sessionText;
    this.settingsAction = settingsAction;
    this.switchAccountLay = switchAccountLay;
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
   * Returns the same root that bind received, typed as CoordinatorLayout rather than View, so
   * callers can use coordinator-specific calls without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. LayoutInflater then ignores the layout_*
   * attributes on the layout root, because there is no parent to build layout params from.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. This way
    // inflate returns the layout's own root rather than the parent, and bind receives that root.
    // Passing parent still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // Attaching is done by hand after inflation, so the parent holds the root before bind runs. A
    // failing bind still leaves the root added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates an existing view tree against the layout. Every required ID must resolve, or nothing
   * is returned.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. The error message below depends on this.
    int id;
    // The labeled block works like a single exit path. Any null lookup breaks out to the throw,
    // and the only way to leave normally is the return at the end.
    missingId: {
      // The lookup order here decides which ID is reported when several are missing: only the
      // first missing one in this order is named.
      id = R.id.appointment_layout;
      // findChildViewById is generic, so the result is cast to the declared local type. A view
      // with this ID but a different class throws ClassCastException here rather than taking the
      // null path.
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

      id = R.id.bloodParamName;
      TextView bloodParamName = ViewBindings.findChildViewById(rootView, id);
      if (bloodParamName == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Example: if diary_layout is absent, the five lookups above succeed, id becomes
      // R.id.diary_layout, the check breaks out, and the exception names that resource.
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

      // Looked up as a plain View, so any view class with this ID passes the check.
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

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      // The cast target is the third-party CircleImageView. An ImageView of another class with
      // this ID would fail with ClassCastException instead of the missing-ID error.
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

      // A separate lookup from bottom_sheet. Both must exist, even though they share a type.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.payment_history_label;
      TextView paymentHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryLabel == null) {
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

      id = R.id.switchAccountLay;
      LinearLayout switchAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountLay == null) {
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

      // user_id, user_name and user_number are each required. A layout variant lacking any one of
      // them makes bind throw instead of returning a partial binding.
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

      // The last required ID. Passing this check means all lookups in the block succeeded.
      id = R.id.workout_layout;
      LinearLayout workoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast is done last, so a root of the
      // wrong type with all children present fails here rather than in the loop of checks.
      return new FragmentMoreBinding((CoordinatorLayout) rootView, appointmentLayout,
          basicInfoLayout, bcaLayout, bloodParamName, bottomSheet, diaryLayout, dietRecallLabel,
          dietRecallLayout, divider, documentsLay, edit, extraLabel, foodInfoLayout, foodSpecLabel,
          guidelinesLay, image, infoLayout, lifestyleData, logoutAction, measurementsLayout,
          medicalInfoLayout, nestedScrollView, paymentHistoryLabel, planLayout, programLayout,
          reportLayout, sessionText, settingsAction, switchAccountLay, testLayout, transformation,
          userEmail, userId, userName, userNotesLayout, userNumber, weightLayout, weightLayoutText,
          workoutLayout);
    }
    // Reached only through a break. getResourceName turns the failing numeric ID into a readable
    // "package:type/name" string, so the message shows which view is missing. The local shares its
    // name with the label, which Java allows because labels and variables use separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type as for a null view,
    // but the message names the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
