/*
 * ButterKnife binding for ViewWeeklyReportFragment. The constructor looks up the recycler view,
 * both date fields and the fetch button by id and stores them in the fragment's fields. It then
 * attaches debouncing click listeners that call the fragment's startDateClick, endDateClick and
 * fetchDetails. Each date field, its surrounding layout and its button all call the same method,
 * so each date has three click targets. Every clicked view is kept so that unbind can remove its
 * listener; unbind may run once, after which target is null.
 */
package com.reports.ispweeklyreport.view.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ViewWeeklyReportFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which marks the binding as cleared.
	 */
	private ViewWeeklyReportFragment target;

	private View etStartDateView;
	private View etEndDateView;
	private View fetchButtonView;
	private View startDateLayoutView;
	private View startDateButtonView;
	private View endDateLayoutView;
	private View endDateButtonView;

	public ViewWeeklyReportFragment_ViewBinding(ViewWeeklyReportFragment target,
	                                            View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing from the layout or the view has
		// another type, and names the field in the message.
		target.viewRecyclerview =
				Utils.findRequiredViewAsType(source, R.id.recyclerview_isp_view_report, "field 'viewRecyclerview'",
						RecyclerView.class);
		// One local is reused for each lookup; the matching field below keeps each view for
		// unbind.
		View view;
		view = Utils.findRequiredView(source, R.id.et_isp_start_date,
				"field 'etStartDate' and method 'startDateClick'");
		target.etStartDate = Utils.castView(view, R.id.et_isp_start_date, "field 'etStartDate'", EditText.class);
		this.etStartDateView = view;
		// Debouncing drops a click that comes right after another, so a double tap runs the
		// handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startDateClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.et_isp_end_date, "field 'etEndDate' and method 'endDateClick'");
		target.etEndDate = Utils.castView(view, R.id.et_isp_end_date, "field 'etEndDate'", EditText.class);
		this.etEndDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.endDateClick();
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_fetch_isp_report, "field 'fetchIspReportButton' and " +
				"method 'fetchDetails'");
		target.fetchIspReportButton = Utils.castView(view, R.id.btn_fetch_isp_report, "field 'fetchIspReportButton'",
				Button.class);
		this.fetchButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.fetchDetails();
			}
		});
		// The layouts and buttons are needed only for their clicks, so they set no fragment field.
		view = Utils.findRequiredView(source, R.id.rl_isp_start_date, "method 'startDateClick'");
		this.startDateLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startDateClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_isp_start_date, "method 'startDateClick'");
		this.startDateButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.startDateClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_isp_end_date, "method 'endDateClick'");
		this.endDateLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.endDateClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_isp_end_date, "method 'endDateClick'");
		this.endDateButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.endDateClick();
			}
		});
	}

	@Override
	public void unbind() {
		ViewWeeklyReportFragment target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment's fields drops its references to the views.
		target.viewRecyclerview = null;
		target.etStartDate = null;
		target.etEndDate = null;
		target.fetchIspReportButton = null;

		// Listeners are removed because the anonymous listener classes hold the fragment through
		// the captured target.
		this.etStartDateView.setOnClickListener(null);
		this.etStartDateView = null;
		this.etEndDateView.setOnClickListener(null);
		this.etEndDateView = null;
		this.fetchButtonView.setOnClickListener(null);
		this.fetchButtonView = null;
		this.startDateLayoutView.setOnClickListener(null);
		this.startDateLayoutView = null;
		this.startDateButtonView.setOnClickListener(null);
		this.startDateButtonView = null;
		this.endDateLayoutView.setOnClickListener(null);
		this.endDateLayoutView = null;
		this.endDateButtonView.setOnClickListener(null);
		this.endDateButtonView = null;
	}
}
