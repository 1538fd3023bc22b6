/*
 * Gives typed access to the views of the fitness stats screen layout: a root LinearLayout and ten
 * required children, among them the calories, diet, sleep, steps and water images and the two text
 * views. Callers build an instance with either inflate method or by calling bind on a view tree
 * they already have, and both inflate paths end in bind. bind looks up every id once, in a fixed
 * order, and builds the object only when all are found, so a returned binding never holds a null
 * field. If an id is missing, bind throws a NullPointerException that names that resource instead.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class ActivityFitnessStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calories;

  @NonNull
  public final ImageView diet;

  @NonNull
  public final HorizontalScrollView horizontal;

  @NonNull
  public final ImageView mainBack;

  @NonNull
  public final LinearLayout mainFragmentFrame;

  @NonNull
  public final ImageView sleep;

  @NonNull
  public final ImageView steps;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final ImageView water;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null.
   */
  private ActivityFitnessStatsBinding(@NonNull LinearLayout rootView, @NonNull ImageView calories,
      @NonNull ImageView diet, @NonNull HorizontalScrollView horizontal,
      @NonNull ImageView mainBack, @NonNull LinearLayout mainFragmentFrame,
      @NonNull ImageView sleep, @NonNull ImageView steps, @NonNull TextView title,
      @NonNull TextView toolbarText, @NonNull ImageView water) {
    this.rootView = rootView;
    this.calories = calories;
    this.diet = diet;
    this.horizontal = horizontal;
    this.mainBack = mainBack;
    this.mainFragmentFrame = mainFragmentFrame;
    this.sleep = sleep;
    this.steps = steps;
    this.title = title;
    this.toolbarText = toolbarText;
    this.water = water;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitnessStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means layout params declared on the root are not applied, so
    // use the three-argument form when the view will sit inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitnessStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent rather than the
    // new view when it attaches. The parent is still passed so the root's layout params are built
    // for it.
    View root = inflater.inflate(R.layout.activity_fitness_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitnessStatsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each lookup sets id before it searches, so a failed lookup leaves its own id behind. For
    // example, if calories is found but diet is not, the break leaves id at R.id.diet and the code
    // after the block reports diet. The return at the end runs only when all ten views exist.
    missingId: {
      id = R.id.calories;
      ImageView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.diet;
      ImageView diet = ViewBindings.findChildViewById(rootView, id);
      if (diet == null) {
        break missingId;
      }

      id = R.id.horizontal;
      HorizontalScrollView horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.main_back;
      ImageView mainBack = ViewBindings.findChildViewById(rootView, id);
      if (mainBack == null) {
        break missingId;
      }

      id = R.id.main_fragment_frame;
      LinearLayout mainFragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentFrame == null) {
        break missingId;
      }

      id = R.id.sleep;
      ImageView sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.steps;
      ImageView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.water;
      ImageView water = ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      return new ActivityFitnessStatsBinding((LinearLayout) rootView, calories, diet, horizontal,
          mainBack, mainFragmentFrame, sleep, steps, title, toolbarText, water);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
