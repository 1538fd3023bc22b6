/*
 * Binds the fragment_progress_new layout to typed view references. inflate builds the view tree
 * from that layout and passes its root to bind. bind finds forty required children by id and hands
 * them, with the root, to the private constructor. The resulting object keeps those views in final
 * public fields and returns the CoordinatorLayout root from getRoot. Instances come only from
 * bind, directly or through inflate, since the constructor is private. A missing child stops
 * construction with a NullPointerException that names the first absent id, so a returned binding
 * never holds a null view.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every field is final
 * and set once by the constructor, so an instance never changes after bind returns it.
 */
public final class FragmentProgressNewBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and exposed through getRoot with its
   * CoordinatorLayout type, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching id. Where the id
   * contains underscores, the field uses camel case instead: bottom_sheet becomes bottomSheet and
   * measurement_tracker becomes measurementTracker.
   */
  @NonNull
  public final TextView abd;

  @NonNull
  public final TextView abd1;

  @NonNull
  public final TextView arms;

  @NonNull
  public final TextView arms1;

  @NonNull
  public final ImageView bmiIndicator;

  /**
   * The declared type is a contract with the layout. The element with id bottom_sheet must be a
   * NestedScrollView or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * This is an MPAndroidChart LineChart, found like any plain view. bind only stores it and does
   * not configure it.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView chest;

  @NonNull
  public final TextView chest1;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView currentBMIValue;

  @NonNull
  public final RecyclerView currentRe;

  @NonNull
  public final TextView currentWeight;

  @NonNull
  public final LinearLayout daily;

  /**
   * duration is an EditText, while durationLabel is a TextView. The same split holds for filter
   * and filterLabel, so each lookup checks its own class.
   */
  @NonNull
  public final EditText duration;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final EditText filter;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final TextView hips;

  @NonNull
  public final TextView hips1;

  @NonNull
  public final TextView history;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final LinearLayout logs;

  /**
   * This is typed as AppCompatImageView rather than ImageView, so the layout element must be at
   * least that class for the cast in bind to pass.
   */
  @NonNull
  public final AppCompatImageView maleFemale;

  @NonNull
  public final LinearLayout measurementTracker;

  @NonNull
  public final RelativeLayout noGraph;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final ImageView share1;

  @NonNull
  public final ImageView share2;

  @NonNull
  public final RecyclerView startRe;

  /**
   * This is a Material Components TabLayout, bound like the other children.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView targetWeight;

  @NonNull
  public final TextView thigh;

  @NonNull
  public final TextView thigh1;

  @NonNull
  public final TextView upcoming;

  @NonNull
  public final TextView updateWeight;

  @NonNull
  public final TextView updateWeight1;

  @NonNull
  public final TextView waist;

  @NonNull
  public final TextView waist1;

  /**
   * The constructor is reached only from bind, after all forty lookups have succeeded. Each
   * argument is therefore a found view, and it stores them without further checks.
   */
  private FragmentProgressNewBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView abd,
      @NonNull TextView abd1, @NonNull TextView arms, @NonNull TextView arms1,
      @NonNull ImageView bmiIndicator, @NonNull NestedScrollView bottomSheet,
      @NonNull LineChart chart, @NonNull TextView chest, @NonNull TextView chest1,
      @NonNull FrameLayout container, @NonNull TextView currentBMIValue,
      @NonNull RecyclerView currentRe, @NonNull TextView currentWeight, @NonNull LinearLayout daily,
      @NonNull EditText duration, @NonNull TextView durationLabel, @NonNull EditText filter,
      @NonNull TextView filterLabel, @NonNull TextView hips, @NonNull TextView hips1,
      @NonNull TextView history, @NonNull ImageView image, @NonNull TextView lastUpdated,
      @NonNull LinearLayout logs, @NonNull AppCompatImageView maleFemale,
      @NonNull LinearLayout measurementTracker, @NonNull RelativeLayout noGraph,
      @NonNull RecyclerView re, @NonNull ImageView share1, @NonNull ImageView share2,
      @NonNull RecyclerView startRe, @NonNull TabLayout tabLayout,
      @NonNull TextView targetWeight, @NonNull TextView thigh, @NonNull TextView thigh1,
      @NonNull TextView upcoming, @NonNull TextView updateWeight, @NonNull TextView updateWeight1,
      @NonNull TextView waist, @NonNull TextView waist1) {
    this.rootView = rootView;
    this.abd = abd;
    this.abd1 = abd1;
    this.arms = arms;
    this.arms1 = arms1;
    this.bmiIndicator = bmiIndicator;
    this.bottomSheet = bottomSheet;
    this.chart = chart;
    this.chest = chest;
    this.chest1 = chest1;
    this.container = container;
    this.currentBMIValue = currentBMIValue;
    this.currentRe = currentRe;
    this.currentWeight = currentWeight;
    this.daily = daily;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.filter = filter;
    this.filterLabel = filterLabel;
    this.hips = hips;
    this.hips1 = hips1;
    this.history = history;
    this.image = image;
    this.lastUpdated = lastUpdated;
    this.logs = logs;
    this.maleFemale = maleFemale;
    this.measurementTracker = measurementTracker;
    this.noGraph = noGraph;
    this.re = re;
    this.share1 = share1;
    this.share2 = share2;
    this.startRe = startRe;
    this.tabLayout = tabLayout;
    this.targetWeight = targetWeight;
    this.thigh = thigh;
    this.thigh1 = thigh1;
    this.upcoming = upcoming;
    this.updateWeight = updateWeight;
    this.updateWeight1 = updateWeight1;
    this.waist = waist;
    this.waist1 = waist1;
  }

  /**
   * Returns the same root view passed to bind, narrowing the View return type of ViewBinding to
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * turn the layout_* attributes on the layout's root element into LayoutParams, so use the
   * three-argument form when those attributes matter.
   */
  @NonNull
  public static FragmentProgressNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here. The parent, if given, still supplies LayoutParams for
    // the root, and the call returns the layout's own root instead of the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.fragment_progress_new, parent, false);
    // Attaching is done by hand afterwards. Passing true requires a non-null parent, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a child is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one from inflate. Each lookup
   * assigns through a typed local, so a child with the right id but an incompatible class throws
   * ClassCastException instead of producing null.
   */
  @NonNull
  public static FragmentProgressNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block. That skips the constructor call and
    // leaves id holding the id that was not found.
    missingId: {
      id = R.id.abd;
      TextView abd = ViewBindings.findChildViewById(rootView, id);
      if (abd == null) {
        break missingId;
      }

      id = R.id.abd1;
      TextView abd1 = ViewBindings.findChildViewById(rootView, id);
      if (abd1 == null) {
        break missingId;
      }

      id = R.id.arms;
      TextView arms = ViewBindings.findChildViewById(rootView, id);
      if (arms == null) {
        break missingId;
      }

      id = R.id.arms1;
      TextView arms1 = ViewBindings.findChildViewById(rootView, id);
      if (arms1 == null) {
        break missingId;
      }

      id = R.id.bmiIndicator;
      ImageView bmiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bmiIndicator == null) {
        break missingId;
      }

      // The resource id keeps the layout's underscore, bottom_sheet, while the local and the field
      // use camel case.
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chest;
      TextView chest = ViewBindings.findChildViewById(rootView, id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.chest1;
      TextView chest1 = ViewBindings.findChildViewById(rootView, id);
      if (chest1 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.currentBMIValue;
      TextView currentBMIValue = ViewBindings.findChildViewById(rootView, id);
      if (currentBMIValue == null) {
        break missingId;
      }

      id = R.id.currentRe;
      RecyclerView currentRe = ViewBindings.findChildViewById(rootView, id);
      if (currentRe == null) {
        break missingId;
      }

      id = R.id.currentWeight;
      TextView currentWeight = ViewBindings.findChildViewById(rootView, id);
      if (currentWeight == null) {
        break missingId;
      }

      id = R.id.daily;
      LinearLayout daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.duration;
      EditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.filter;
      EditText filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filterLabel;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.hips;
      TextView hips = ViewBindings.findChildViewById(rootView, id);
      if (hips == null) {
        break missingId;
      }

      id = R.id.hips1;
      TextView hips1 = ViewBindings.findChildViewById(rootView, id);
      if (hips1 == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lastUpdated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.logs;
      LinearLayout logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.maleFemale;
      AppCompatImageView maleFemale = ViewBindings.findChildViewById(rootView, id);
      if (maleFemale == null) {
        break missingId;
      }

      id = R.id.measurement_tracker;
      LinearLayout measurementTracker = ViewBindings.findChildViewById(rootView, id);
      if (measurementTracker == null) {
        break missingId;
      }

      id = R.id.noGraph;
      RelativeLayout noGraph = ViewBindings.findChildViewById(rootView, id);
      if (noGraph == null) {
        break missingId;
      }

      id = R.id.re;
      RecyclerView re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.share1;
      ImageView share1 = ViewBindings.findChildViewById(rootView, id);
      if (share1 == null) {
        break missingId;
      }

      id = R.id.share2;
      ImageView share2 = ViewBindings.findChildViewById(rootView, id);
      if (share2 == null) {
        break missingId;
      }

      id = R.id.startRe;
      RecyclerView startRe = ViewBindings.findChildViewById(rootView, id);
      if (startRe == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.targetWeight;
      TextView targetWeight = ViewBindings.findChildViewById(rootView, id);
      if (targetWeight == null) {
        break missingId;
      }

      id = R.id.thigh;
      TextView thigh = ViewBindings.findChildViewById(rootView, id);
      if (thigh == null) {
        break missingId;
      }

      id = R.id.thigh1;
      TextView thigh1 = ViewBindings.findChildViewById(rootView, id);
      if (thigh1 == null) {
        break missingId;
      }

      id = R.id.upcoming;
      TextView upcoming = ViewBindings.findChildViewById(rootView, id);
      if (upcoming == null) {
        break missingId;
      }

      id = R.id.updateWeight;
      TextView updateWeight = ViewBindings.findChildViewById(rootView, id);
      if (updateWeight == null) {
        break missingId;
      }

      id = R.id.updateWeight1;
      TextView updateWeight1 = ViewBindings.findChildViewById(rootView, id);
      if (updateWeight1 == null) {
        break missingId;
      }

      id = R.id.waist;
      TextView waist = ViewBindings.findChildViewById(rootView, id);
      if (waist == null) {
        break missingId;
      }

      id = R.id.waist1;
      TextView waist1 = ViewBindings.findChildViewById(rootView, id);
      if (waist1 == null) {
        break missingId;
      }

      // Reached only when all forty lookups found a view. The root is cast last, so a root that is
      // not a CoordinatorLayout throws ClassCastException even when every child exists.
      return new FragmentProgressNewBinding((CoordinatorLayout) rootView, abd, abd1, arms, arms1,
          bmiIndicator, bottomSheet, chart, chest, chest1, container, currentBMIValue, currentRe,
          currentWeight, daily, duration, durationLabel, filter, filterLabel, hips, hips1, history,
          image, lastUpdated, logs, maleFemale, measurementTracker, noGraph, re, share1, share2,
          startRe, tabLayout, targetWeight, thigh, thigh1, upcoming, updateWeight, updateWeight1,
          waist, waist1);
    }
    // Example: if abd through bottomSheet are found but chart is not, id is R.id.chart.
    // getResourceName then returns the full name in package:id/chart form, and that becomes the
    // end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the method's non-null return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
