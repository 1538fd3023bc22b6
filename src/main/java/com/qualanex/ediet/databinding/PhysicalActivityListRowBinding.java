/*
 * Binds the physical_activity_list_row layout. Its LinearLayout root also serves as lytParent and
 * holds an add image, two nested LinearLayouts and eight text views. inflate builds the tree and
 * passes the root to bind, which looks up the eleven required children by id and constructs the
 * object only if every one is present. The first absent id stops the search and is reported by
 * name in a NullPointerException.
 */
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

public final class PhysicalActivityListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout linkLay;

  /**
   * Refers to the same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView openLink;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView watchVideo;

  private PhysicalActivityListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull LinearLayout contentMain, @NonNull TextView duration, @NonNull LinearLayout linkLay,
      @NonNull LinearLayout lytParent, @NonNull TextView notes, @NonNull TextView openLink,
      @NonNull TextView placeHolder, @NonNull TextView secondary, @NonNull TextView status,
      @NonNull TextView title, @NonNull TextView watchVideo) {
    this.rootView = rootView;
    this.add = add;
    this.contentMain = contentMain;
    this.duration = duration;
    this.linkLay = linkLay;
    this.lytParent = lytParent;
    this.notes = notes;
    this.openLink = openLink;
    this.placeHolder = placeHolder;
    this.secondary = secondary;
    this.status = status;
    this.title = title;
    this.watchVideo = watchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicalActivityListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicalActivityListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent, while the returned view remains the row itself.
    View root = inflater.inflate(R.layout.physical_activity_list_row, parent, false);
    // Attaching needs a non-null parent; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicalActivityListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order decides which id is reported. If both add and title are missing, the message
      // names add, because its lookup fails first.
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.contentMain;
      LinearLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.linkLay;
      LinearLayout linkLay = ViewBindings.findChildViewById(rootView, id);
      if (linkLay == null) {
        break missingId;
      }

      // No lookup and no change to id: lytParent is the root, cast directly. If the root is not a
      // LinearLayout, this throws ClassCastException partway through the checks, after add through
      // linkLay have passed.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.openLink;
      TextView openLink = ViewBindings.findChildViewById(rootView, id);
      if (openLink == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchVideo;
      TextView watchVideo = ViewBindings.findChildViewById(rootView, id);
      if (watchVideo == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The root is passed twice, once as rootView and once as
      // lytParent.
      return new PhysicalActivityListRowBinding((LinearLayout) rootView, add, contentMain, duration,
          linkLay, lytParent, notes, openLink, placeHolder, secondary, status, title, watchVideo);
    }
    // id names the failed lookup. It is never the lytParent step, which sets no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
