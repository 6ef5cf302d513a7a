/*
 * Wires a ProfileFragmentDealer's view fields and click handlers to the views in a layout
 * hierarchy, then undoes that wiring. The constructor looks up each required view by id in source,
 * casts it where a typed field needs it, and stores it on the target. For five clickable views it
 * installs a DebouncingOnClickListener that forwards to one of the fragment's methods, and keeps
 * that view here so unbind can detach it later. unbind is meant to run once after construction: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.cytalor.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;
import com.utils.CircleImageView;

public class ProfileFragmentDealer_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is how unbind detects
   * that bindings were already cleared.
   */
  private ProfileFragmentDealer target;

  /**
   * Each of these five fields holds a view whose listener this binding installed, so unbind can
   * remove it; the location row, the home-location icon and the profile button are not stored on
   * the target at all.
   */
  private View gstNumberUpdateView;

  private View mobileUpdateView;

  private View locationMainView;

  private View homeLocationUpdateView;

  private View profileButtonView;

  public ProfileFragmentDealer_ViewBinding(final ProfileFragmentDealer target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // has another type, so the layout must contain every id used here.
    target.employeeHomeLocation = Utils.findRequiredViewAsType(source, R.id.employee_home_location, "field 'employeeHomeLocation'", TextView.class);
    target.employeeGstNumber = Utils.findRequiredViewAsType(source, R.id.employee_gstNumber, "field 'employeeGstNumber'", TextView.class);
    View view;
    // The GST icon is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener; the description string names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.img_update_employee_gstNumber, "field 'imgEmployeeGstNumber' and method 'updateGstNumberClick'");
    target.imgEmployeeGstNumber = Utils.castView(view, R.id.img_update_employee_gstNumber, "field 'imgEmployeeGstNumber'", ImageView.class);
    gstNumberUpdateView = view;
    // The anonymous listener captures the final target parameter rather than this.target, so
    // clearing this.target does not silence it; only removing the listener in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateGstNumberClick();
      }
    });
    target.innerImage = Utils.findRequiredViewAsType(source, R.id.profile_inner_image, "field 'innerImage'", CircleImageView.class);
    target.outerImage = Utils.findRequiredViewAsType(source, R.id.profile_outer_image, "field 'outerImage'", CircleImageView.class);
    target.profileInnerButton = Utils.findRequiredViewAsType(source, R.id.profile_inner_button, "field 'profileInnerButton'", ImageButton.class);
    target.profileOuterButton = Utils.findRequiredViewAsType(source, R.id.profile_outer_button, "field 'profileOuterButton'", ImageButton.class);
    View view1;
    // Same pattern as the GST icon: one lookup serves both the imgUpdateMobile field and the
    // updateMobile click handler.
    view1 = Utils.findRequiredView(source, R.id.img_update_mobile, "field 'imgUpdateMobile' and method 'updateMobile'");
    target.imgUpdateMobile = Utils.castView(view1, R.id.img_update_mobile, "field 'imgUpdateMobile'", ImageView.class);
    mobileUpdateView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMobile();
      }
    });
    target.rv_linked_dist = Utils.findRequiredViewAsType(source, R.id.rv_linked_dist, "field 'rv_linked_dist'", RecyclerView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tvDeviceTitle, "field 'tvDeviceTitle'", TextView.class);
    // The location row is bound only for clicks and never stored on the target, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.rl_employee_home_location_main, "method 'updateLocationClick'");
    locationMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateLocationClick();
      }
    });
    // The home-location icon gets its own handler, updateLocation, which is separate from the
    // row's updateLocationClick.
    view = Utils.findRequiredView(source, R.id.img_update_employee_home_location, "method 'updateLocation'");
    homeLocationUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateLocation();
      }
    });
    // The profile button is bound only for clicks here; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.profile_button, "method 'updateProfileImage'");
    profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfileImage();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared before any field is touched, so a repeated call
    // stops at the null check.
    ProfileFragmentDealer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the views, and any later use of
    // them in the fragment sees null.
    target.employeeHomeLocation = null;
    target.employeeGstNumber = null;
    target.imgEmployeeGstNumber = null;
    target.innerImage = null;
    target.outerImage = null;
    target.profileInnerButton = null;
    target.profileOuterButton = null;
    target.imgUpdateMobile = null;
    target.rv_linked_dist = null;
    target.rvDeviceList = null;
    target.tvDeviceTitle = null;

    // These listener fields were all assigned in the constructor, so they are non-null on the
    // single permitted call; each listener is removed before its reference is dropped.
    gstNumberUpdateView.setOnClickListener(null);
    gstNumberUpdateView = null;
    mobileUpdateView.setOnClickListener(null);
    mobileUpdateView = null;
    locationMainView.setOnClickListener(null);
    locationMainView = null;
    homeLocationUpdateView.setOnClickListener(null);
    homeLocationUpdateView = null;
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
  }
}
