/*
 * Wires AttendanceViewMapFragment's view fields to its layout. The constructor looks up each
 * required view by id, assigns it to the fragment, and gives tvVisitDetails a debounced listener
 * that calls performClick. unbind nulls those fields and removes the listener; a second call
 * throws.
 */
package com.eltelin.approveattendance;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AttendanceViewMapFragment_ViewBinding implements Unbinder {
    private AttendanceViewMapFragment target;

    /**
     * Held so that unbind can detach the click listener.
     */
    private View visitDetailsView;

    public AttendanceViewMapFragment_ViewBinding(final AttendanceViewMapFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not of the given class; the
        // message names the field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEIdAdd = Utils.findRequiredViewAsType(source, R.id.tvEIdAdd, "field 'tvEIdAdd'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvTotalVisits = Utils.findRequiredViewAsType(source, R.id.tvTotalVisits, "field 'tvTotalVisits'", TextView.class);
        target.tvTotalActivity = Utils.findRequiredViewAsType(source, R.id.tvTotalActivity, "field 'tvTotalActivity'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvDriveInKm = Utils.findRequiredViewAsType(source, R.id.tvDriveInKm, "field 'tvDriveInKm'", TextView.class);

        target.tvCyclingInKm = Utils.findRequiredViewAsType(source, R.id.tvCyclingInKm, "field 'tvCyclingInKm'", TextView.class);
        target.tvWalkInKm = Utils.findRequiredViewAsType(source, R.id.tvWalkInKm, "field 'tvWalkInKm'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tvVisitDetails, "field 'tvVisitDetails' and method 'performClick'");
        target.tvVisitDetails = Utils.castView(view, R.id.tvVisitDetails, "field 'tvVisitDetails'", TextView.class);
        visitDetailsView = view;
        // DebouncingOnClickListener ignores extra clicks that arrive in quick succession, so a
        // double tap runs performClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.performClick();
            }
        });

        target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rvActivities, "field 'rvActivities'", RecyclerView.class);
        target.wvDraneTecMap = Utils.findRequiredViewAsType(source, R.id.wvDraneTecMap, "field 'wvDraneTecMap'", WebView.class);
    }

    @Override
    public void unbind() {
        AttendanceViewMapFragment target = this.target;
        // target is cleared right after this check, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvEIdAdd = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvTotalVisits = null;
        target.tvTotalActivity = null;
        target.tvDuration = null;
        target.tvDriveInKm = null;
        target.tvCyclingInKm = null;
        target.tvWalkInKm = null;
        target.tvVisitDetails = null;
        target.rvActivities = null;
        target.wvDraneTecMap = null;

        // Removing the listener stops the view from reaching the fragment after unbinding.
        visitDetailsView.setOnClickListener(null);
        visitDetailsView = null;
    }
}
