/*
 * Binds the activity_add_signature layout to typed fields. Its LinearLayoutCompat root contains
 * clear and save text views and a SignaturePad drawing view. inflate creates the tree and hands
 * the root to bind. bind requires all three children and throws, naming the first absent id,
 * checking in the order clear, save, signature_pad.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.williamww.silkysignature.views.SignaturePad;

public final class ActivityAddSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView clear;

  @NonNull
  public final AppCompatTextView save;

  /**
   * Its id is signature_pad. bind assigns the found view to a SignaturePad variable, so a
   * different view class under that id throws ClassCastException.
   */
  @NonNull
  public final SignaturePad signaturePad;

  private ActivityAddSignatureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView clear, @NonNull AppCompatTextView save,
      @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.clear = clear;
    this.save = save;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. The parent, if given, only shapes the layout params, and attaching
    // happens below with a non-null parent required.
    View root = inflater.inflate(R.layout.activity_add_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSignatureBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the constructor to the exception, with id identifying that
    // view.
    missingId: {
      id = R.id.clear;
      AppCompatTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      return new ActivityAddSignatureBinding((LinearLayoutCompat) rootView, clear, save,
          signaturePad);
    }
    // Converts the stored id to a name like package:id/clear for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
