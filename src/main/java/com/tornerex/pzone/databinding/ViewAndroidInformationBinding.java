/*
 * Binds view_android_information: the close icon and the container filled with system info rows.
 */
package com.tornerex.pzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornerex.pzone.R;

/**
 * Holds the close icon and the LinearLayout container of view_android_information, next to the
 * ConstraintLayout root.
 */
public final class ViewAndroidInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as LinearLayout, so the container in the layout must be a LinearLayout or the assignment
   * from the lookup fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout systemInfoContainer;

  private ViewAndroidInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout systemInfoContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.systemInfoContainer = systemInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAndroidInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAndroidInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the return value is the layout root. Attaching, when asked for, is
    // done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_android_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAndroidInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If iv_close is missing, the container is never searched. Otherwise systemInfoContainer is
    // checked, and the first one absent is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.systemInfoContainer;
      LinearLayout systemInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoContainer == null) {
        break missingId;
      }

      // Both children are non-null here, and the root must be a ConstraintLayout for the cast to
      // succeed.
      return new ViewAndroidInformationBinding((ConstraintLayout) rootView, ivClose,
          systemInfoContainer);
    }
    // Reached only through a break, naming the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
