// View binding for res/layout/report_gallery_list_item.xml, written from its callers.
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualanex.ediet.R;

/**
 * Binding for a layout that is a single ImageView, exposed both as the root and as image.
 */
public final class ReportGalleryListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * image is the root view itself, so getRoot() and image return the same object.
   */
  @NonNull
  public final ImageView image;

  private ReportGalleryListItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must attach the returned ImageView.
   */
  @NonNull
  public static ReportGalleryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportGalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so attachment follows only the flag; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.report_gallery_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportGalleryListItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of creating a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, since the wanted view is the root; a root that is not an ImageView
    // throws ClassCastException.
    ImageView image = (ImageView) rootView;

    return new ReportGalleryListItemBinding((ImageView) rootView, image);
  }
}
