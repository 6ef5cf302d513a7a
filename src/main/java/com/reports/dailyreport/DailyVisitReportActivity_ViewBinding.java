/*
 * Finds each view field of DailyVisitReportActivity by id in the given root view and checks its
 * type. Clicks on the start-date field and on its container are sent to datePick. unbind undoes
 * this by setting every field to null and removing both click listeners, and it can run only once.
 */
package com.reports.dailyreport;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solvelix.rise.R;

public class DailyVisitReportActivity_ViewBinding implements Unbinder {
    private DailyVisitReportActivity target;

    /**
     * Both views are kept so unbind can remove their click listeners. Only et_start_date also has
     * a field on the activity.
     */
    private View rlStartDateView;

    private View etStartDateView;

    public DailyVisitReportActivity_ViewBinding(final DailyVisitReportActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // has another type, so a layout mismatch fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.rl_pager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'rl_pager'", RelativeLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.autocomplete = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autocomplete'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_start_date, "field 'et_start_date' and method 'datePick'");
        target.et_start_date = Utils.castView(view, R.id.et_start_date, "field 'et_start_date'", EditText.class);
        etStartDateView = view;
        // Ignores a repeat click that comes before the previous one has reset, so a quick double
        // tap opens a single picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.datePick();
            }
        });
        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", ImageButton.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageButton.class);
        target.et_send_remarks = Utils.findRequiredViewAsType(source, R.id.et_send_remarks, "field 'et_send_remarks'", EditText.class);
        target.tv_recive_remarks = Utils.findRequiredViewAsType(source, R.id.tv_recive_remarks, "field 'tv_recive_remarks'", TextView.class);
        target.img_send_remark = Utils.findRequiredViewAsType(source, R.id.img_send_remark, "field 'img_send_remark'", ImageView.class);
        target.ll_send_remark = Utils.findRequiredViewAsType(source, R.id.ll_send_remark, "field 'll_send_remark'", LinearLayout.class);
        target.rl_send_remaarks_layout = Utils.findRequiredViewAsType(source, R.id.rl_send_remaarks_layout, "field 'rl_send_remaarks_layout'", CardView.class);
        // The container has no field on the activity. It is bound only so that tapping anywhere on
        // it also opens the picker.
        view = Utils.findRequiredView(source, R.id.rl_start_date, "method 'datePick'");
        rlStartDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.datePick();
            }
        });
    }

    @Override
    public void unbind() {
        DailyVisitReportActivity target = this.target;
        // Clearing target first makes a second call throw instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.app_bar_layout = null;
        target.rl_pager = null;
        target.pager = null;
        target.autocomplete = null;
        target.et_start_date = null;
        target.btn_left = null;
        target.btn_right = null;
        target.et_send_remarks = null;
        target.tv_recive_remarks = null;
        target.img_send_remark = null;
        target.ll_send_remark = null;
        target.rl_send_remaarks_layout = null;

        // Removing the listeners stops the views from holding callbacks into the activity after
        // unbinding.
        etStartDateView.setOnClickListener(null);
        etStartDateView = null;
        rlStartDateView.setOnClickListener(null);
        rlStartDateView = null;
    }
}
