/*
 * Binds activity_convert_licence: back icon, licence/email/notes fields and the process button.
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
 * Holds the button, the back icon and three field pairs from activity_convert_licence. Each field
 * is a TextInputEditText found apart from its TextInputLayout, so the layout must give both the
 * inner field and its wrapper their own ids.
 */
public final class ActivityConvertLicenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnProcess;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputEditText tieEmail;

  @NonNull
  public final TextInputEditText tieLicence;

  @NonNull
  public final TextInputEditText tieNotes;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilLicence;

  @NonNull
  public final TextInputLayout tilNotes;

  private ActivityConvertLicenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnProcess, @NonNull ImageView ivBack,
      @NonNull TextInputEditText tieEmail, @NonNull TextInputEditText tieLicence,
      @NonNull TextInputEditText tieNotes, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilLicence, @NonNull TextInputLayout tilNotes) {
    this.rootView = rootView;
    this.btnProcess = btnProcess;
    this.ivBack = ivBack;
    this.tieEmail = tieEmail;
    this.tieLicence = tieLicence;
    this.tieNotes = tieNotes;
    this.tilEmail = tilEmail;
    this.tilLicence = tilLicence;
    this.tilNotes = tilNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, cast to ConstraintLayout rather than looked up, so it is
    // the whole inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityConvertLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout params its own layout gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which is what bind needs. Passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_convert_licence, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertLicenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are eight lookups in a fixed order. For example, if tie_notes is absent, the first
    // four succeed, id is set to R.id.tie_notes and the null result breaks out, so the message
    // names tie_notes and the three til_ lookups never run.
    missingId: {
      id = R.id.btn_process;
      MaterialButton btnProcess = ViewBindings.findChildViewById(rootView, id);
      if (btnProcess == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tie_email;
      TextInputEditText tieEmail = ViewBindings.findChildViewById(rootView, id);
      if (tieEmail == null) {
        break missingId;
      }

      id = R.id.tie_licence;
      TextInputEditText tieLicence = ViewBindings.findChildViewById(rootView, id);
      if (tieLicence == null) {
        break missingId;
      }

      id = R.id.tie_notes;
      TextInputEditText tieNotes = ViewBindings.findChildViewById(rootView, id);
      if (tieNotes == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_licence;
      TextInputLayout tilLicence = ViewBindings.findChildViewById(rootView, id);
      if (tilLicence == null) {
        break missingId;
      }

      id = R.id.til_notes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      // All eight references are non-null here, and the root cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityConvertLicenceBinding((ConstraintLayout) rootView, btnProcess, ivBack,
          tieEmail, tieLicence, tieNotes, tilEmail, tilLicence, tilNotes);
    }
    // The exception names the resource, not the number, so the missing view can be found in the
    // layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
