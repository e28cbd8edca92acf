/*
 * Binds the general information panel's view tree to typed fields: the close icon, toolbar, title,
 * separator and two LinearLayout containers. Both inflate overloads end in bind. bind searches the
 * root's descendants for each id in turn, stops at the first one absent and reports it by resource
 * name, so a returned binding has every field set. getRoot hands back the ConstraintLayout root,
 * the view a caller must add to a screen itself when it did not ask inflate to attach it.
 */
package com.tornerex.pzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornerex.pzone.R;

public final class ViewGeneralInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llGeneralInformation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparator;

  private ViewGeneralInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llGeneralInformation,
      @NonNull TextView tvTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.llGeneralInformation = llGeneralInformation;
    this.tvTitle = tvTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneralInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build the root's layout params from, so
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGeneralInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; attaching afterwards
    // with addView gives the same placement without handing the parent to bind.
    View root = inflater.inflate(R.layout.view_general_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGeneralInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block is left, id
    // identifies exactly which child is absent.
    missingId: {
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // This lookup comes after ll_container, so if both are missing the error names ll_container.
      id = R.id.ll_general_information;
      LinearLayout llGeneralInformation = ViewBindings.findChildViewById(rootView, id);
      if (llGeneralInformation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new ViewGeneralInformationBinding((ConstraintLayout) rootView, clToolbar, ivClose,
          llContainer, llGeneralInformation, tvTitle, vSeparator);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
