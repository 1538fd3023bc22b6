/*
 * Binds the dashboard layout's views to typed fields so that callers can reach calorie, step,
 * water, tip, offer and program widgets without searching by id themselves. Either inflate
 * overload builds the layout from the fragment_dash_board resource and hands the root to bind.
 * bind looks up each required child and passes the results to the private constructor. If any
 * child is missing, bind throws instead of returning a partly filled object, so every public field
 * of a returned instance is non-null.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Holds one reference per required child of the dashboard layout, captured once at bind time; the
 * fields are final, so the instance stays tied to the view tree it was built from.
 */
public final class FragmentDashBoardBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar calProgress;

  @NonNull
  public final CardView caloriesCard;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView less;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView offersRe;

  @NonNull
  public final RecyclerView programsRe;

  @NonNull
  public final TextView remainSteps;

  @NonNull
  public final CardView share;

  @NonNull
  public final CardView stepCard;

  @NonNull
  public final ProgressBar stepProgress;

  @NonNull
  public final TextView tipBody;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView todayCal;

  @NonNull
  public final TextView todaySteps;

  @NonNull
  public final TextView todayWater;

  @NonNull
  public final LinearLayout waterLayout;

  /**
   * Water intake widget from the circular fillable loaders library, bound like the platform views
   * with no extra setup.
   */
  @NonNull
  public final CircularFillableLoaders waterLoader;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that every
   * argument has already passed its null check.
   */
  private FragmentDashBoardBinding(@NonNull ScrollView rootView, @NonNull ProgressBar calProgress,
      @NonNull CardView caloriesCard, @NonNull CircleIndicator2 indicator,
      @NonNull ImageView less, @NonNull ImageView more, @NonNull RecyclerView offersRe,
      @NonNull RecyclerView programsRe, @NonNull TextView remainSteps, @NonNull CardView share,
      @NonNull CardView stepCard, @NonNull ProgressBar stepProgress, @NonNull TextView tipBody,
      @NonNull LinearLayout tipLayout, @NonNull TextView tipTitle, @NonNull TextView todayCal,
      @NonNull TextView todaySteps, @NonNull TextView todayWater,
      @NonNull LinearLayout waterLayout, @NonNull CircularFillableLoaders waterLoader) {
    this.rootView = rootView;
    this.calProgress = calProgress;
    this.caloriesCard = caloriesCard;
    this.indicator = indicator;
    this.less = less;
    this.more = more;
    this.offersRe = offersRe;
    this.programsRe = programsRe;
    this.remainSteps = remainSteps;
    this.share = share;
    this.stepCard = stepCard;
    this.stepProgress = stepProgress;
    this.tipBody = tipBody;
    this.tipLayout = tipLayout;
    this.tipTitle = tipTitle;
    this.todayCal = todayCal;
    this.todaySteps = todaySteps;
    this.todayWater = todayWater;
    this.waterLayout = waterLayout;
    this.waterLoader = waterLoader;
  }

  /**
   * Narrows the return type to ScrollView, which is the same object bind cast when building the
   * instance.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container; the caller must add the root to a view tree itself.
   */
  @NonNull
  public static FragmentDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than the
    // parent, which is what bind has to search; the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_dash_board, parent, false);
    // Precondition: attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_dash_board, because its children are searched and it is
   * later cast to ScrollView; another root type fails with a ClassCastException.
   */
  @NonNull
  public static FragmentDashBoardBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, a layout without tipBody exits after twelve successful lookups with id
    // set to R.id.tipBody. A child that exists but has another class fails with a
    // ClassCastException on assignment rather than reaching this path.
    missingId: {
      id = R.id.calProgress;
      ProgressBar calProgress = ViewBindings.findChildViewById(rootView, id);
      if (calProgress == null) {
        break missingId;
      }

      id = R.id.calories_card;
      CardView caloriesCard = ViewBindings.findChildViewById(rootView, id);
      if (caloriesCard == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.less;
      ImageView less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.offers_re;
      RecyclerView offersRe = ViewBindings.findChildViewById(rootView, id);
      if (offersRe == null) {
        break missingId;
      }

      id = R.id.programs_re;
      RecyclerView programsRe = ViewBindings.findChildViewById(rootView, id);
      if (programsRe == null) {
        break missingId;
      }

      id = R.id.remainSteps;
      TextView remainSteps = ViewBindings.findChildViewById(rootView, id);
      if (remainSteps == null) {
        break missingId;
      }

      id = R.id.share;
      CardView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.step_card;
      CardView stepCard = ViewBindings.findChildViewById(rootView, id);
      if (stepCard == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      ProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.tipBody;
      TextView tipBody = ViewBindings.findChildViewById(rootView, id);
      if (tipBody == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.todayCal;
      TextView todayCal = ViewBindings.findChildViewById(rootView, id);
      if (todayCal == null) {
        break missingId;
      }

      id = R.id.todaySteps;
      TextView todaySteps = ViewBindings.findChildViewById(rootView, id);
      if (todaySteps == null) {
        break missingId;
      }

      id = R.id.todayWater;
      TextView todayWater = ViewBindings.findChildViewById(rootView, id);
      if (todayWater == null) {
        break missingId;
      }

      id = R.id.water_layout;
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }

      id = R.id.waterLoader;
      CircularFillableLoaders waterLoader = ViewBindings.findChildViewById(rootView, id);
      if (waterLoader == null) {
        break missingId;
      }

      // Reached only after all 19 lookups returned non-null views, so the constructor never
      // receives a null child.
      return new FragmentDashBoardBinding((ScrollView) rootView, calProgress, caloriesCard,
          indicator, less, more, offersRe, programsRe, remainSteps, share, stepCard, stepProgress,
          tipBody, tipLayout, tipTitle, todayCal, todaySteps, todayWater, waterLayout, waterLoader);
    }
    // Turns the numeric id into its readable resource name, in package:id/entry form, so that the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
