/*
 * Binds view_clock_time: the clock text and the seven weekday labels; the root is clRootTime.
 */
package com.tornerex.pzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornerex.pzone.R;

/**
 * Keeps direct references to the clock layout's views so callers don't repeat view lookups. Every
 * instance is made by bind, either directly or through one of the inflate methods.
 */
public final class ViewClockTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root to it and does not look for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clRootTime;

  @NonNull
  public final TextView dayFri;

  @NonNull
  public final TextView dayMon;

  @NonNull
  public final TextView daySat;

  @NonNull
  public final TextView daySun;

  @NonNull
  public final TextView dayThu;

  @NonNull
  public final TextView dayTue;

  @NonNull
  public final TextView dayWed;

  @NonNull
  public final TextView textClock;

  /**
   * The constructor is private, so each instance comes from bind, which has already found every
   * view.
   */
  private ViewClockTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootTime, @NonNull TextView dayFri, @NonNull TextView dayMon,
      @NonNull TextView daySat, @NonNull TextView daySun, @NonNull TextView dayThu,
      @NonNull TextView dayTue, @NonNull TextView dayWed, @NonNull TextView textClock) {
    this.rootView = rootView;
    this.clRootTime = clRootTime;
    this.dayFri = dayFri;
    this.dayMon = dayMon;
    this.daySat = daySat;
    this.daySun = daySun;
    this.dayThu = dayThu;
    this.dayTue = dayTue;
    this.dayWed = dayWed;
    this.textClock = textClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClockTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view itself, so the layout params are still built
   * for parent. With attachToParent true, parent must not be null, because addView is called on
   * it.
   */
  @NonNull
  public static ViewClockTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_clock_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClockTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup leaves this labelled block through break while id still holds that view's ID.
    // The code after the block turns the ID into a resource name for the exception. For example,
    // if dayMon is absent, id is R.id.dayMon and the message names that view.
    missingId: {
      // The root itself is clRootTime. A root that is not a ConstraintLayout fails here with
      // ClassCastException, before any child lookup.
      ConstraintLayout clRootTime = (ConstraintLayout) rootView;

      id = R.id.dayFri;
      TextView dayFri = ViewBindings.findChildViewById(rootView, id);
      if (dayFri == null) {
        break missingId;
      }

      id = R.id.dayMon;
      TextView dayMon = ViewBindings.findChildViewById(rootView, id);
      if (dayMon == null) {
        break missingId;
      }

      id = R.id.daySat;
      TextView daySat = ViewBindings.findChildViewById(rootView, id);
      if (daySat == null) {
        break missingId;
      }

      id = R.id.daySun;
      TextView daySun = ViewBindings.findChildViewById(rootView, id);
      if (daySun == null) {
        break missingId;
      }

      id = R.id.dayThu;
      TextView dayThu = ViewBindings.findChildViewById(rootView, id);
      if (dayThu == null) {
        break missingId;
      }

      id = R.id.dayTue;
      TextView dayTue = ViewBindings.findChildViewById(rootView, id);
      if (dayTue == null) {
        break missingId;
      }

      id = R.id.dayWed;
      TextView dayWed = ViewBindings.findChildViewById(rootView, id);
      if (dayWed == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextView textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      return new ViewClockTimeBinding((ConstraintLayout) rootView, clRootTime, dayFri, dayMon,
          daySat, daySun, dayThu, dayTue, dayWed, textClock);
    }
    // This line is reached only through a break, so id is always the first view in the lookup
    // order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
