/*
 * Wraps the custom snackbar layout in typed view references so callers never look up children by
 * id themselves. Both inflate overloads end in bind. The layout resource is expanded into a view
 * tree and optionally added to a parent, then bind finds each required child or fails with the
 * missing id's resource name. The root LinearLayout is exposed twice, through getRoot and as
 * snackbarRoot, so both always point to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornerex.pzone.R;

public final class ViewCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView snackbarClose;

  @NonNull
  public final ImageView snackbarIcon;

  @NonNull
  public final LinearLayout snackbarRoot;

  @NonNull
  public final TextView snackbarText;

  private ViewCustomSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView snackbarClose, @NonNull ImageView snackbarIcon,
      @NonNull LinearLayout snackbarRoot, @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarClose = snackbarClose;
    this.snackbarIcon = snackbarIcon;
    this.snackbarRoot = snackbarRoot;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attachment is always
    // false here and done below, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.view_custom_snackbar, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSnackbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.snackbar_close;
      ImageView snackbarClose = ViewBindings.findChildViewById(rootView, id);
      if (snackbarClose == null) {
        break missingId;
      }

      id = R.id.snackbar_icon;
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      // The root itself becomes snackbarRoot; a root that is not a LinearLayout fails this cast
      // with ClassCastException, not the missing-id error.
      LinearLayout snackbarRoot = (LinearLayout) rootView;

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      return new ViewCustomSnackbarBinding((LinearLayout) rootView, snackbarClose, snackbarIcon,
          snackbarRoot, snackbarText);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // child: snackbar_icon when the close view exists but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
