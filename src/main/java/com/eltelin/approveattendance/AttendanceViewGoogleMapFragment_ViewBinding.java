/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes clicks on
 * tvVisitDetails to performClick, and unbind undoes both. ButterKnife.bind(this, view) in
 * onCreateView reaches this constructor, and the layout must contain every listed id because each
 * lookup is required.
 */
package com.eltelin.approveattendance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AttendanceViewGoogleMapFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind be detected.
     */
    private AttendanceViewGoogleMapFragment target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View visitDetailsView;

    /**
     * Each id is looked up with findRequiredView, which throws if the view is absent, and castView
     * then checks its type; the quoted descriptions appear in those error messages.
     */
    public AttendanceViewGoogleMapFragment_ViewBinding(final AttendanceViewGoogleMapFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEIdAdd, "field 'tvEIdAdd'");
        target.tvEIdAdd = Utils.castView(view, R.id.tvEIdAdd, "field 'tvEIdAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTotalVisits, "field 'tvTotalVisits'");
        target.tvTotalVisits = Utils.castView(view, R.id.tvTotalVisits, "field 'tvTotalVisits'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTotalActivity, "field 'tvTotalActivity'");
        target.tvTotalActivity = Utils.castView(view, R.id.tvTotalActivity, "field 'tvTotalActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = Utils.castView(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDriveInKm, "field 'tvDriveInKm'");
        target.tvDriveInKm = Utils.castView(view, R.id.tvDriveInKm, "field 'tvDriveInKm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCyclingInKm, "field 'tvCyclingInKm'");
        target.tvCyclingInKm = Utils.castView(view, R.id.tvCyclingInKm, "field 'tvCyclingInKm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvWalkInKm, "field 'tvWalkInKm'");
        target.tvWalkInKm = Utils.castView(view, R.id.tvWalkInKm, "field 'tvWalkInKm'", TextView.class);
        // This view backs both a field and the click method, so its description names both.
        view = Utils.findRequiredView(source, R.id.tvVisitDetails, "field 'tvVisitDetails' and method 'performClick'");
        target.tvVisitDetails = Utils.castView(view, R.id.tvVisitDetails, "field 'tvVisitDetails'", TextView.class);
        visitDetailsView = view;
        // DebouncingOnClickListener drops a tap that follows too closely after another, so a quick
        // double tap does not replace the fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.performClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rvActivities, "field 'rvActivities'");
        target.rvActivities = Utils.castView(view, R.id.rvActivities, "field 'rvActivities'", RecyclerView.class);
    }

    /**
     * Nulls every bound field and removes the listener so the fragment drops its view references.
     * A second call throws IllegalStateException because the first call already cleared target.
     */
    @Override
    public void unbind() {
        AttendanceViewGoogleMapFragment target = this.target;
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
        visitDetailsView.setOnClickListener(null);
        visitDetailsView = null;
    }
}
