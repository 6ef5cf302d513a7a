/*
 * Connects each annotated view field of SelfReportFragment to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every id in the source view.
 * ButterKnife's findRequiredView calls throw when an id is missing, and the quoted field text
 * names the field in that error. unbind must run at most once: it drops the target reference
 * first, so a second call throws IllegalStateException.
 */
package com.zalnevan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class SelfReportFragment_ViewBinding implements Unbinder {
    private SelfReportFragment target;

    public SelfReportFragment_ViewBinding(SelfReportFragment target, View source) {
        this.target = target;

        // The typed lookups also cast, so each id must resolve to a view of the stated class.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.v_data = Utils.findRequiredView(source, R.id.v_data, "field 'v_data'");
        target.v_no_data = Utils.findRequiredView(source, R.id.v_no_data, "field 'v_no_data'");
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.tv_my_dealer = Utils.findRequiredViewAsType(source, R.id.tv_my_dealer, "field 'tv_my_dealer'", TextView.class);
        target.tv_dsd = Utils.findRequiredViewAsType(source, R.id.tv_dsd, "field 'tv_dsd'", TextView.class);
        target.tv_dist = Utils.findRequiredViewAsType(source, R.id.tv_dist, "field 'tv_dist'", TextView.class);
        target.tv_sf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tv_sf'", TextView.class);
        target.tv_visit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tv_visit'", TextView.class);
        // The right-flag views are taken as plain View, since only their visibility is changed.
        target.v_id_right = Utils.findRequiredView(source, R.id.v_id_right, "field 'v_id_right'");
        target.v_dsd_right = Utils.findRequiredView(source, R.id.v_dsd_right, "field 'v_dsd_right'");
        target.v_dlr_right = Utils.findRequiredView(source, R.id.v_dlr_right, "field 'v_dlr_right'");
        target.v_sf_right = Utils.findRequiredView(source, R.id.v_sf_right, "field 'v_sf_right'");
        target.v_dist_right = Utils.findRequiredView(source, R.id.v_dist_right, "field 'v_dist_right'");
    }

    @Override
    public void unbind() {
        SelfReportFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references; any later use of them in
        // the fragment would meet null.
        target.recycler = null;
        target.v_data = null;
        target.v_no_data = null;
        target.tv_date = null;
        target.tv_id = null;
        target.tv_my_dealer = null;
        target.tv_dsd = null;
        target.tv_dist = null;
        target.tv_sf = null;
        target.tv_visit = null;
        target.v_id_right = null;
        target.v_dsd_right = null;
        target.v_dlr_right = null;
        target.v_sf_right = null;
        target.v_dist_right = null;
    }
}
