/*
 * Binds dialog_warning: the two icons, the description and the primary button.
 */
package com.tornerex.pzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.tornerex.pzone.R;

/**
 * Holds the primary button, two ImageViews and the description text of dialog_warning. All four
 * are found by id below the root.
 */
public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final ImageView ivWarning;

  /**
   * This is a separate view from ivWarning with its own id, so both must exist in the layout.
   */
  @NonNull
  public final ImageView ivWarningGeneral;

  @NonNull
  public final TextView tvDescription;

  private DialogWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrimary, @NonNull ImageView ivWarning,
      @NonNull ImageView ivWarningGeneral, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.ivWarning = ivWarning;
    this.ivWarningGeneral = ivWarningGeneral;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order btn_primary, iv_warning, iv_warning_general, tv_description,
    // and the first absent one is reported.
    missingId: {
      id = R.id.btn_primary;
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_warning_general;
      ImageView ivWarningGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningGeneral == null) {
        break missingId;
      }

      // tv_description also appears in dialog_network_speed, but the search is limited to this
      // root.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and runs only after all four views were found.
      return new DialogWarningBinding((ConstraintLayout) rootView, btnPrimary, ivWarning,
          ivWarningGeneral, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name of the id from the step that broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
