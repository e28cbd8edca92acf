/*
 * Binds dialog_access_licence: close icon, access code field and submit button.
 */
package com.tornerex.pzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.tornerex.pzone.R;

/**
 * Holds the close icon, the submit button and the code field with its wrapper, all from
 * dialog_access_licence.
 */
public final class DialogAccessLicenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton mbSubmit;

  @NonNull
  public final TextInputEditText tieCode;

  /**
   * The wrapper around tieCode is looked up under its own id, separate from the field.
   */
  @NonNull
  public final TextInputLayout tilCode;

  private DialogAccessLicenceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull MaterialButton mbSubmit, @NonNull TextInputEditText tieCode,
      @NonNull TextInputLayout tilCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mbSubmit = mbSubmit;
    this.tieCode = tieCode;
    this.tilCode = tilCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which suits content that is set into a dialog
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the return value as the layout root. The parent, if any, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.dialog_access_licence, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessLicenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order iv_close, mb_submit, tie_code, til_code. Each lookup searches
    // only below rootView, so iv_close used in other layouts does not clash.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mb_submit;
      MaterialButton mbSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mbSubmit == null) {
        break missingId;
      }

      id = R.id.tie_code;
      TextInputEditText tieCode = ViewBindings.findChildViewById(rootView, id);
      if (tieCode == null) {
        break missingId;
      }

      id = R.id.til_code;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      // The cast to ConstraintLayout needs that root type in dialog_access_licence, or it throws
      // ClassCastException.
      return new DialogAccessLicenceBinding((ConstraintLayout) rootView, ivClose, mbSubmit, tieCode,
          tilCode);
    }
    // getResourceName turns the id kept from the failed step into its full name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
