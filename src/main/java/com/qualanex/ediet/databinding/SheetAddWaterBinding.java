// View binding for res/layout/sheet_add_water.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

/**
 * Holds direct references to the seven views of the add-water sheet under a LinearLayout root, so
 * callers read fields instead of searching the view tree each time.
 */
public final class SheetAddWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView glass;

  @NonNull
  public final ImageView less;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView todayWater;

  @NonNull
  public final LinearLayout waterLayout;

  @NonNull
  public final CircularFillableLoaders waterLoader;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present; the fields are therefore never null.
   */
  private SheetAddWaterBinding(@NonNull LinearLayout rootView, @NonNull TextView done,
      @NonNull TextView glass, @NonNull ImageView less, @NonNull ImageView more,
      @NonNull TextView todayWater, @NonNull LinearLayout waterLayout,
      @NonNull CircularFillableLoaders waterLoader) {
    this.rootView = rootView;
    this.done = done;
    this.glass = glass;
    this.less = less;
    this.more = more;
    this.todayWater = todayWater;
    this.waterLayout = waterLayout;
    this.waterLoader = waterLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_add_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddWaterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the first view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: if done and more are both missing, only done is reported.
      // ViewBindings.findChildViewById searches below rootView, not rootView itself.
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.glass;
      TextView glass = ViewBindings.findChildViewById(rootView, id);
      if (glass == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new SheetAddWaterBinding((LinearLayout) rootView, done, glass, less, more, todayWater,
          waterLayout, waterLoader);
    }
    // Reached only through a break; getResourceName gives the package:type/name form, so the
    // message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
