/*
 * Binds the plan-view layout, rooted in a RelativeLayout, to typed fields for a toolbar, two list
 * views, texts, a shimmer container and the loading, data and no-data panels. Both inflate
 * overloads pass their result to bind, which looks up the children in a fixed order and throws on
 * the first one missing. Only bind calls the private constructor, so every field of a returned
 * binding refers to a found view. getRoot returns the same view that was handed to bind.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityPlanViewBinding implements ViewBinding {
/**
 * Returned by getRoot. The root type comes from the layout, so bind casts the view it is given to
 * RelativeLayout.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView basicBtn;

@NonNull
public final LinearLayout dataLayout;

@NonNull
public final TextView desc;

@NonNull
public final LinearLayout loading;

/**
 * Here noData is a LinearLayout. The field type follows the view type in this layout, not the type
 * used by the other bindings for an ID of the same name.
 */
@NonNull
public final LinearLayout noData;

@NonNull
public final RecyclerView planItemRe;

@NonNull
public final TextView planName;

@NonNull
public final RecyclerView plansRe;

@NonNull
public final ShimmerFrameLayout shimmerViewContainer;

@NonNull
public final Toolbar toolbar;

/**
 * Private, and reached only from bind once all ten lookups have returned non-null views.
 */
private ActivityPlanViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView basicBtn,
    @NonNull LinearLayout dataLayout, @NonNull TextView desc, @NonNull LinearLayout loading,
    @NonNull LinearLayout noData, @NonNull RecyclerView planItemRe, @NonNull TextView planName,
    @NonNull RecyclerView plansRe, @NonNull ShimmerFrameLayout shimmerViewContainer,
    @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.basicBtn = basicBtn;
  this.dataLayout = dataLayout;
  this.desc = desc;
  this.loading = loading;
  this.noData = noData;
  this.planItemRe = planItemRe;
  this.planName = planName;
  this.plansRe = plansRe;
  this.shimmerViewContainer = shimmerViewContainer;
  this.toolbar = toolbar;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityPlanViewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityPlanViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is fixed at false, so the parent only shapes the root's layout params. Attaching
  // happens below, and a null parent with attachToParent true throws there.
  View root = inflater.inflate(R.layout.activity_plan_view, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityPlanViewBinding bind(@NonNull View rootView) {
  int id;
  // Each step assigns id before searching, so if for example basicBtn and dataLayout are found but
  // desc is missing, the break leaves id equal to R.id.desc and the message names desc.
  missingId: {
    id = R.id.basicBtn;
    TextView basicBtn = ViewBindings.findChildViewById(rootView, id);
    if (basicBtn == null) {
      break missingId;
    }

    id = R.id.dataLayout;
    LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
    if (dataLayout == null) {
      break missingId;
    }

    id = R.id.desc;
    TextView desc = ViewBindings.findChildViewById(rootView, id);
    if (desc == null) {
      break missingId;
    }

    id = R.id.loading;
    LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      break missingId;
    }

    id = R.id.noData;
    LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
    if (noData == null) {
      break missingId;
    }

    id = R.id.planItemRe;
    RecyclerView planItemRe = ViewBindings.findChildViewById(rootView, id);
    if (planItemRe == null) {
      break missingId;
    }

    id = R.id.planName;
    TextView planName = ViewBindings.findChildViewById(rootView, id);
    if (planName == null) {
      break missingId;
    }

    id = R.id.plansRe;
    RecyclerView plansRe = ViewBindings.findChildViewById(rootView, id);
    if (plansRe == null) {
      break missingId;
    }

    // The resource ID uses underscores, while the field uses camel case. A renamed ID in the
    // layout must be matched here.
    id = R.id.shimmer_view_container;
    ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
    if (shimmerViewContainer == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // Throws a ClassCastException if the bound view's root is not a RelativeLayout.
    return new ActivityPlanViewBinding((RelativeLayout) rootView, basicBtn, dataLayout, desc,
        loading, noData, planItemRe, planName, plansRe, shimmerViewContainer, toolbar);
  }
  // getResourceName resolves the failed ID to its full resource name for the exception text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
