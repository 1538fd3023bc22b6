// View binding for res/layout/all_services_list_item.xml, written from its callers.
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
import com.qualanex.ediet.customviews.MultiProfileView;

/**
 * Typed references to one all_services_list_item row under a LinearLayout root, including the
 * custom MultiProfileView. lytParent is the root itself. Instances are built only through bind.
 */
public final class AllServicesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final MultiProfileView multiProfileView;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView program;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView status;

  private AllServicesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView endDate, @NonNull ImageView icon, @NonNull LinearLayout lytParent,
      @NonNull MultiProfileView multiProfileView, @NonNull TextView packageName,
      @NonNull TextView program, @NonNull TextView startDate, @NonNull TextView status) {
    this.rootView = rootView;
    this.date = date;
    this.endDate = endDate;
    this.icon = icon;
    this.lytParent = lytParent;
    this.multiProfileView = multiProfileView;
    this.packageName = packageName;
    this.program = program;
    this.startDate = startDate;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllServicesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is inflated detached and its root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllServicesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind sees the row root. addView attaches it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.all_services_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllServicesListItemBinding bind(@NonNull View rootView) {
    int id;
    // Eight views are looked up in order, date to status. A null one breaks to the throw with id
    // still set, so only the first missing view is named.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // lytParent is taken from the root by cast, not by id. So it has no null check, and a root
      // that is not a LinearLayout fails here.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.multiProfileView;
      // Found by id like the others. As a MultiProfileView, its constructor has already inflated
      // its two images while the row was inflated.
      MultiProfileView multiProfileView = ViewBindings.findChildViewById(rootView, id);
      if (multiProfileView == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.program;
      TextView program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView and lytParent receive the same LinearLayout.
      return new AllServicesListItemBinding((LinearLayout) rootView, date, endDate, icon, lytParent,
          multiProfileView, packageName, program, startDate, status);
    }
    // The resource name, e.g. one ending in :id/multiProfileView, is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
