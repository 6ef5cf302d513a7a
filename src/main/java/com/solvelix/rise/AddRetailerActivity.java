/*
 * Prepares the form for adding a retailer by fetching the current location and filling the address
 * fields from the resolved address. Each field that gets a non-blank value is locked, while empty
 * ones are cleared and left editable with a key listener. The state shows either as a locked text
 * field or as the editable et_state_1 input. Buttons that only make sense for an existing retailer
 * are hidden, and productChanged is set.
 */
package com.solvelix.rise;

import android.text.TextUtils;
import android.view.View;

import app.location2.Address;
import app.location2.AddressListener;
import app.location2.LocationTracker;
import app.location2.SimpleLocationListener;

import com.base.RetailerBaseActivity;
import com.utils.AppUtils;

/**
 * Activity for adding a new retailer.
 */
public class AddRetailerActivity extends RetailerBaseActivity {

    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_retailer);
    }

    @Override
    protected String getAuthKey() {
        // Returns a fixed key string to the base class.
        return "AddDealerKent";
    }

    @Override
    public void initLocalData() {
        // Fetch the current location and fill the address fields from it
        LocationTracker locationFetcher = new LocationTracker();
        // The address callbacks and the location callbacks arrive separately; only
        // onAddressResolved fills the form field by field.
        locationFetcher.fetchLocation(this, this, true, new AddressListener() {
            @Override
            public void onAddressResolved(Address address) {
                // Address fetched — populate form fields
                if (address != null) {
                    // The coordinates are stored before the text is built, because getLatLongText
                    // reads latitude and longitude.
                    latitude = address.getLatitude();
                    longitude = address.getLongitude();
                    et_lat_long.setText(getLatLongText());
                    et_pincode.setText(address.getPostalCode());

                    if (AppUtils.isNotBlank(address.getStreet())) {
                        et_address_1.setText(address.getStreet());
                        // A resolved street is locked; passing a null key listener makes the field
                        // not typeable.
                        setFieldEditable(et_address_1, false, null);
                    } else {
                        et_address_1.setText("");
                        setFieldEditable(et_address_1, true, textKeyListener);
                    }

                    if (AppUtils.isNotBlank(address.getArea())) {
                        et_address_2.setText(address.getArea());
                        setFieldEditable(et_address_2, false, null);
                    } else {
                        et_address_2.setText("");
                        setFieldEditable(et_address_2, true, textKeyListener);
                    }

                    // When street and area match after trimming and ignoring case, the area is
                    // emptied to avoid repeating it. Example: street "MG Road" and area " mg road"
                    // leave et_address_2 empty, and it stays locked because the area was
                    // non-blank.
                    if (!TextUtils.isEmpty(address.getArea()) && !TextUtils.isEmpty(address.getStreet())
                            && address.getStreet().trim().equalsIgnoreCase(address.getArea().trim())) {
                        et_address_2.setText("");
                    }

                    setFieldEditable(et_lat_long, false, null);

                    if (AppUtils.isNotBlank(address.getCity())) {
                        et_city.setText(address.getCity());
                        setFieldEditable(et_city, false, null);
                    } else {
                        et_city.setText("");
                        setFieldEditable(et_city, true, textKeyListener);
                    }

                    // A known state fills both state fields and locks them, and shows the text
                    // field ti_state instead of ti_sp_state_1.
                    if (AppUtils.isNotBlank(address.getState())) {
                        ti_sp_state_1.setVisibility(View.GONE);
                        ti_state.setVisibility(View.VISIBLE);
                        et_state.setText(address.getState());
                        et_state_1.setText(address.getState());
                        setFieldEditable(et_state, false, null);
                        setFieldEditable(et_state_1, false, null);
                    } else {
                        ti_sp_state_1.setVisibility(View.VISIBLE);
                        et_state_1.setVisibility(View.VISIBLE);
                        ti_state.setVisibility(View.GONE);
                        setFieldEditable(et_state_1, true, stateKeyListener);
                    }

                    setFieldEditable(et_pincode, false, null);
                } else {
                    ti_state.setVisibility(View.GONE);
                    et_state_1.setVisibility(View.VISIBLE);
                    ti_sp_state_1.setVisibility(View.VISIBLE);
                    setFieldEditable(et_state_1, true, stateKeyListener);
                }
            }

            @Override
            public void onAddressNotFound(Address address) {
                // Even without an address the coordinates are kept, and initAddressFields sets up
                // the fields.
                if (address != null) {
                    latitude = address.getLatitude();
                    longitude = address.getLongitude();
                    initAddressFields();
                }
            }

        }, new SimpleLocationListener() {
            @Override
            public void onLocationReady() {
                // This listener closes the activity when onLocationReady fires.
                finish();
            }

            @Override
            public void onLocationUnavailable() {

            }

            @Override
            public void onLocationFound(double lat, double lng, int locationSource) {

            }
        });

        // Hide action buttons
        btn_call_to_owner.setVisibility(View.GONE);
        btn_call_owner_landline.setVisibility(View.GONE);
        btn_owner_email.setVisibility(View.GONE);
        btn_view_lat_long.setVisibility(View.GONE);
        btn_call_to_manager.setVisibility(View.GONE);
        btn_manager_email.setVisibility(View.GONE);

        // Hide retailer code in add mode
        tl_retailer_code.setVisibility(View.GONE);

        // Set to true on every add, before any product is edited.
        productChanged = true;
    }
}
