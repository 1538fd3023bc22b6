/*
 * Binds a layout whose ScrollView root holds an EditText, a submit Button and a TextView.
 * Instances come only from bind, reached directly or through inflate. bind finds the three views
 * in order and throws on the first missing one, so every field of a returned binding is non-null.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

public final class FragmentUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editWeightUpdate;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView txtWeightUpdate;

  private FragmentUpdateProgressBinding(@NonNull ScrollView rootView,
      @NonNull EditText editWeightUpdate, @NonNull Button submit,
      @NonNull TextView txtWeightUpdate) {
    this.rootView = rootView;
    this.editWeightUpdate = editWeightUpdate;
    this.submit = submit;
    this.txtWeightUpdate = txtWeightUpdate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned from the inflater rather than the parent because attach is false here;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.fragment_update_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Target of the null checks: only a complete set of views reaches the return.
    missingId: {
      id = R.id.editWeightUpdate;
      EditText editWeightUpdate = ViewBindings.findChildViewById(rootView, id);
      if (editWeightUpdate == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txtWeightUpdate;
      TextView txtWeightUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightUpdate == null) {
        break missingId;
      }

      // rootView must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentUpdateProgressBinding((ScrollView) rootView, editWeightUpdate, submit,
          txtWeightUpdate);
    }
    // For example, if submit is absent, id holds R.id.submit at this point and the message ends
    // with its resource name, in the form package:id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
