/*
 * Binds the disease_details_item layout, whose root is a LinearLayout rather than a card, to six
 * children. They are a nested LinearLayout diabetesLayout, the diseaseName text, the duration and
 * severity EditTexts, and their two labels. inflate builds the row and passes it to bind, which
 * resolves the six children in declared order and only then constructs the binding. Every field is
 * fixed at construction, so one binding refers to exactly one inflated row for its whole life.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * getRoot returns the narrower LinearLayout type, so callers can use layout methods on the root
 * without a cast.
 */
public final class DiseaseDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout diabetesLayout;

  @NonNull
  public final TextView diseaseName;

  @NonNull
  public final EditText duration;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final EditText severity;

  @NonNull
  public final TextView severityLabel;

  /**
   * Private, so the only way in is bind, which has already checked each argument for null.
   */
  private DiseaseDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout diabetesLayout, @NonNull TextView diseaseName,
      @NonNull EditText duration, @NonNull TextView durationLabel, @NonNull EditText severity,
      @NonNull TextView severityLabel) {
    this.rootView = rootView;
    this.diabetesLayout = diabetesLayout;
    this.diseaseName = diseaseName;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.severity = severity;
    this.severityLabel = severityLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiseaseDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiseaseDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching waits for the explicit addView. A
    // true attachToParent with a null parent fails at that step.
    View root = inflater.inflate(R.layout.disease_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiseaseDetailsItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // All six lookups share one exit, and whichever returns null first decides the reported id.
    // For example, a layout lacking both duration and severity reports duration, because duration
    // is checked third and severity fifth.
    missingId: {
      id = R.id.diabetesLayout;
      LinearLayout diabetesLayout = ViewBindings.findChildViewById(rootView, id);
      if (diabetesLayout == null) {
        break missingId;
      }

      id = R.id.diseaseName;
      TextView diseaseName = ViewBindings.findChildViewById(rootView, id);
      if (diseaseName == null) {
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

      id = R.id.severity;
      EditText severity = ViewBindings.findChildViewById(rootView, id);
      if (severity == null) {
        break missingId;
      }

      id = R.id.severityLabel;
      TextView severityLabel = ViewBindings.findChildViewById(rootView, id);
      if (severityLabel == null) {
        break missingId;
      }

      return new DiseaseDetailsItemBinding((LinearLayout) rootView, diabetesLayout, diseaseName,
          duration, durationLabel, severity, severityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
