/*
 * Connects a ProfileFragment to its layout: the constructor finds each required view by id, stores
 * it in the fragment's fields, and installs debounced click listeners on four views, each calling
 * a matching fragment method. The image-quality radio group and its three buttons are bound as
 * fields only; no listener is set on them here. unbind reverses the wiring and may run once,
 * because it clears target before anything else and throws IllegalStateException when target is
 * already null.
 */
package com.cytalor.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;
import com.utils.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on that to reject a second call.
   */
  private ProfileFragment target;

  /**
   * These four views keep the listeners this binding installed, and unbind clears each one through
   * them.
   */
  private View profileButtonView;

  private View mobileUpdateView;

  private View locationMainView;

  private View homeLocationUpdateView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.employeeHomeLocation = Utils.findRequiredViewAsType(source, R.id.employee_home_location, "field 'employeeHomeLocation'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    View view;
    // Unlike the dealer variant, the profile button is also stored on the fragment, so the single
    // lookup feeds the cast field and the updateProfileImage listener.
    view = Utils.findRequiredView(source, R.id.profile_button, "field 'profileButton' and method 'updateProfileImage'");
    target.profileButton = Utils.castView(view, R.id.profile_button, "field 'profileButton'", ImageButton.class);
    profileButtonView = view;
    // The listener calls through the captured target parameter, so it keeps working until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfileImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_mobile, "field 'imgUpdateMobile' and method 'updateMobile'");
    target.imgUpdateMobile = Utils.castView(view, R.id.img_update_mobile, "field 'imgUpdateMobile'", ImageView.class);
    mobileUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMobile();
      }
    });
    // The id is used exactly as it is spelled in R, so a rename in the layout has to be matched
    // here or the lookup fails.
    target.rgImageQuality = Utils.findRequiredViewAsType(source, R.id.rg_image_qaulity, "field 'rgImageQuality'", RadioGroup.class);
    target.rbLow = Utils.findRequiredViewAsType(source, R.id.rb_low, "field 'rbLow'", RadioButton.class);
    target.rbMedium = Utils.findRequiredViewAsType(source, R.id.rb_medium, "field 'rbMedium'", RadioButton.class);
    target.rbHigh = Utils.findRequiredViewAsType(source, R.id.rb_high, "field 'rbHigh'", RadioButton.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tvDeviceTitle, "field 'tvDeviceTitle'", TextView.class);
    // The row is bound for clicks only; no field on the fragment holds it.
    view = Utils.findRequiredView(source, R.id.rl_employee_home_location_main, "method 'updateLocationClick'");
    locationMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_employee_home_location, "method 'updateLocation'");
    homeLocationUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateLocation();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first turns any repeat call into an IllegalStateException instead of a
    // second teardown.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.employeeHomeLocation = null;
    target.profileImage = null;
    target.profileButton = null;
    target.imgUpdateMobile = null;
    target.rgImageQuality = null;
    target.rbLow = null;
    target.rbMedium = null;
    target.rbHigh = null;
    target.rvDeviceList = null;
    target.tvDeviceTitle = null;

    // Each listener view was set in the constructor, so none is null here on the first call.
    profileButtonView.setOnClickListener(null);
    profileButtonView = null;
    mobileUpdateView.setOnClickListener(null);
    mobileUpdateView = null;
    locationMainView.setOnClickListener(null);
    locationMainView = null;
    homeLocationUpdateView.setOnClickListener(null);
    homeLocationUpdateView = null;
  }
}
