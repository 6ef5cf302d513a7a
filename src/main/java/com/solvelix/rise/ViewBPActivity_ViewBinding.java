/*
 * Connects each bound ViewBPActivity field to its view in the given source hierarchy and clears
 * those references again in unbind. The constructor looks up every view by id with
 * Utils.findRequiredView or findRequiredViewAsType, which fail with the quoted field description
 * when a view is missing or has the wrong type. The map button also gets a
 * DebouncingOnClickListener that forwards to viewLatLongOnMap, and its view is kept so unbind can
 * remove that listener. unbind works once; a second call throws.
 */
package com.solvelix.rise;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ViewBPActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null in unbind, which is how a repeated unbind is
     * detected.
     */
    private ViewBPActivity target;

    /**
     * Kept only so unbind can detach the click listener from the map button.
     */
    private View btnViewLatLong;

    public ViewBPActivity_ViewBinding(final ViewBPActivity target, View source) {
        this.target = target;

        View view;
        // Several ids differ from the field names: et_address reads et_address1, tv_header_2 reads
        // tv_kent_purchase, tv_header_3 reads tv_kent_sales and rv_las_tmonth_performance reads
        // recycler_current_month.
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address1, "field 'et_address'", EditText.class);
        target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
        target.et_state = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_state'", EditText.class);
        target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
        target.et_pincode = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'et_pincode'", EditText.class);
        target.et_lat_long = Utils.findRequiredViewAsType(source, R.id.et_lat_long, "field 'et_lat_long'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.ti_pincode = Utils.findRequiredViewAsType(source, R.id.ti_pincode, "field 'ti_pincode'", TextInputLayout.class);
        target.ti_address1 = Utils.findRequiredViewAsType(source, R.id.ti_address1, "field 'ti_address1'", TextInputLayout.class);
        target.ti_address2 = Utils.findRequiredViewAsType(source, R.id.ti_address2, "field 'ti_address2'", TextInputLayout.class);
        target.rl_mobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rl_mobile'", RelativeLayout.class);
        target.rl_contact_person_mobile = Utils.findRequiredViewAsType(source, R.id.rl_contact_person_mobile, "field 'rl_contact_person_mobile'", RelativeLayout.class);
        // Fields declared as plain View use findRequiredView, which needs no type check.
        target.btn_fetch = Utils.findRequiredView(source, R.id.btn_fetch, "field 'btn_fetch'");
        // The description names both the field and the method, so a missing-view error points at
        // both uses of this view.
        view = Utils.findRequiredView(source, R.id.btn_view_lat_long, "field 'btn_view_lat_long' and method 'viewLatLongOnMap'");
        target.btn_view_lat_long = view;
        btnViewLatLong = view;
        // The debouncing listener filters repeated rapid clicks before calling viewLatLongOnMap on
        // the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewLatLongOnMap();
            }
        });
        target.btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
        target.et_contact_person_name = Utils.findRequiredViewAsType(source, R.id.et_contact_person_name, "field 'et_contact_person_name'", EditText.class);
        target.ti_contact_person_name = Utils.findRequiredView(source, R.id.ti_contact_person_name, "field 'ti_contact_person_name'");
        target.et_contact_person_mobile = Utils.findRequiredViewAsType(source, R.id.et_contact_person_mobile, "field 'et_contact_person_mobile'", EditText.class);
        target.ti_contact_person_mobile = Utils.findRequiredView(source, R.id.ti_contact_person_mobile, "field 'ti_contact_person_mobile'");
        target.btn_call = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btn_call'", RelativeLayout.class);
        target.btn_call_contact_person = Utils.findRequiredViewAsType(source, R.id.btn_call_contact_person, "field 'btn_call_contact_person'", RelativeLayout.class);
        target.et_performance_month_name = Utils.findRequiredViewAsType(source, R.id.et_performance_month_name, "field 'et_performance_month_name'", TextView.class);
        target.tv_header_1 = Utils.findRequiredViewAsType(source, R.id.tv_header_1, "field 'tv_header_1'", TextView.class);
        target.tv_header_2 = Utils.findRequiredViewAsType(source, R.id.tv_kent_purchase, "field 'tv_header_2'", TextView.class);
        target.tv_header_3 = Utils.findRequiredViewAsType(source, R.id.tv_kent_sales, "field 'tv_header_3'", TextView.class);
        target.tv_header_4 = Utils.findRequiredViewAsType(source, R.id.tv_header_4, "field 'tv_header_4'", TextView.class);
        target.rv_las_tmonth_performance = Utils.findRequiredViewAsType(source, R.id.recycler_current_month, "field 'rv_las_tmonth_performance'", RecyclerView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local, then clears the field, so a second call finds null and throws
        // IllegalStateException.
        ViewBPActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the activity's references to the views.
        target.et_code = null;
        target.et_name = null;
        target.et_address = null;
        target.et_address2 = null;
        target.et_state = null;
        target.et_city = null;
        target.et_pincode = null;
        target.et_lat_long = null;
        target.et_mobile = null;
        target.ti_pincode = null;
        target.ti_address1 = null;
        target.ti_address2 = null;
        target.rl_mobile = null;
        target.rl_contact_person_mobile = null;
        target.btn_fetch = null;
        target.btn_view_lat_long = null;
        target.btn_submit = null;
        target.et_contact_person_name = null;
        target.ti_contact_person_name = null;
        target.et_contact_person_mobile = null;
        target.ti_contact_person_mobile = null;
        target.btn_call = null;
        target.btn_call_contact_person = null;
        target.et_performance_month_name = null;
        target.tv_header_1 = null;
        target.tv_header_2 = null;
        target.tv_header_3 = null;
        target.tv_header_4 = null;
        target.rv_las_tmonth_performance = null;
        target.ll_main = null;

        // Removes the map button's listener so it no longer holds the target activity, then drops
        // the stored view.
        btnViewLatLong.setOnClickListener(null);
        btnViewLatLong = null;
    }
}
