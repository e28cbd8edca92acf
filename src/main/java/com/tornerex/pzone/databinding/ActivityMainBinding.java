/*
 * Binds activity_main: the marquee title bar, the included clock and the nine menu buttons.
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

import com.google.android.material.button.MaterialButton;

import com.tornerex.pzone.R;

/**
 * Holds the ten menu-screen references plus a nested binding for the included clock. A caller
 * reaches the clock's own views through icClock rather than through this class.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a binding, not a View: bind wraps the include's root in ViewClockTimeBinding, so the
   * clock's children are reached through it.
   */
  @NonNull
  public final ViewClockTimeBinding icClock;

  @NonNull
  public final MaterialButton mbAbout;

  @NonNull
  public final MaterialButton mbAndroidInformation;

  @NonNull
  public final MaterialButton mbCheckPermission;

  @NonNull
  public final MaterialButton mbConvertLicence;

  @NonNull
  public final MaterialButton mbDeviceInformation;

  @NonNull
  public final MaterialButton mbGeneralInformation;

  @NonNull
  public final MaterialButton mbInstallFileExplorer;

  @NonNull
  public final MaterialButton mbNetworkSpeed;

  @NonNull
  public final MaterialButton mbShowFolder;

  /**
   * A plain TextView is enough to hold this title bar; the binding itself sets nothing on it.
   */
  @NonNull
  public final TextView tvTitleBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewClockTimeBinding icClock, @NonNull MaterialButton mbAbout,
      @NonNull MaterialButton mbAndroidInformation, @NonNull MaterialButton mbCheckPermission,
      @NonNull MaterialButton mbConvertLicence, @NonNull MaterialButton mbDeviceInformation,
      @NonNull MaterialButton mbGeneralInformation, @NonNull MaterialButton mbInstallFileExplorer,
      @NonNull MaterialButton mbNetworkSpeed, @NonNull MaterialButton mbShowFolder,
      @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.icClock = icClock;
    this.mbAbout = mbAbout;
    this.mbAndroidInformation = mbAndroidInformation;
    this.mbCheckPermission = mbCheckPermission;
    this.mbConvertLicence = mbConvertLicence;
    this.mbDeviceInformation = mbDeviceInformation;
    this.mbGeneralInformation = mbGeneralInformation;
    this.mbInstallFileExplorer = mbInstallFileExplorer;
    this.mbNetworkSpeed = mbNetworkSpeed;
    this.mbShowFolder = mbShowFolder;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always yields the layout root. Attaching is done separately so that
    // bind is never handed the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are eleven lookups in order: the include first, then the nine buttons, then the title
    // bar. The first null ends the block with id naming that view.
    missingId: {
      id = R.id.ic_clock;
      // Searched as a plain View because the id belongs to the include's root, whose own binding
      // class resolves its children.
      View icClock = ViewBindings.findChildViewById(rootView, id);
      if (icClock == null) {
        break missingId;
      }
      // The nested binding is built straight away, before any button is checked, so a problem
      // inside the clock layout surfaces ahead of a missing button.
      ViewClockTimeBinding binding_icClock = ViewClockTimeBinding.bind(icClock);

      id = R.id.mb_about;
      MaterialButton mbAbout = ViewBindings.findChildViewById(rootView, id);
      if (mbAbout == null) {
        break missingId;
      }

      id = R.id.mb_android_information;
      MaterialButton mbAndroidInformation = ViewBindings.findChildViewById(rootView, id);
      if (mbAndroidInformation == null) {
        break missingId;
      }

      id = R.id.mb_check_permission;
      MaterialButton mbCheckPermission = ViewBindings.findChildViewById(rootView, id);
      if (mbCheckPermission == null) {
        break missingId;
      }

      id = R.id.mb_convert_licence;
      MaterialButton mbConvertLicence = ViewBindings.findChildViewById(rootView, id);
      if (mbConvertLicence == null) {
        break missingId;
      }

      id = R.id.mb_device_information;
      MaterialButton mbDeviceInformation = ViewBindings.findChildViewById(rootView, id);
      if (mbDeviceInformation == null) {
        break missingId;
      }

      id = R.id.mb_general_information;
      MaterialButton mbGeneralInformation = ViewBindings.findChildViewById(rootView, id);
      if (mbGeneralInformation == null) {
        break missingId;
      }

      id = R.id.mb_install_file_explorer;
      MaterialButton mbInstallFileExplorer = ViewBindings.findChildViewById(rootView, id);
      if (mbInstallFileExplorer == null) {
        break missingId;
      }

      id = R.id.mb_network_speed;
      MaterialButton mbNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mbNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.mb_show_folder;
      MaterialButton mbShowFolder = ViewBindings.findChildViewById(rootView, id);
      if (mbShowFolder == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // All eleven references are non-null at this point. The cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, binding_icClock, mbAbout,
          mbAndroidInformation, mbCheckPermission, mbConvertLicence, mbDeviceInformation,
          mbGeneralInformation, mbInstallFileExplorer, mbNetworkSpeed, mbShowFolder, tvTitleBar);
    }
    // Reached only through a break, with id set to the last lookup tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
