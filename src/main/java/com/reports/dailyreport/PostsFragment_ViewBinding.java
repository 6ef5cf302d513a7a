/*
 * Binds the eight view fields of a PostsFragment to views found by id under a given root, and
 * clears them again on unbind. The constructor looks up each view and casts it to its field's
 * type, so a layout that lacks any of these ids, or holds a different view type at one, fails
 * while binding. unbind drops the fragment reference before anything else, so a second call
 * reaches the null check and throws.
 */
package com.reports.dailyreport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class PostsFragment_ViewBinding implements Unbinder {
    private PostsFragment target;

    public PostsFragment_ViewBinding(PostsFragment target, View source) {
        this.target = target;

        // Each description string names the field and is used in the error raised when the id is
        // absent or the cast fails.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.daily_report_recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'daily_report_recycler'", RecyclerView.class);
        target.view_layout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'view_layout'", LinearLayout.class);
        target.txt_no_data_found = Utils.findRequiredViewAsType(source, R.id.txt_no_data_found, "field 'txt_no_data_found'", TextView.class);
        target.rl_progress_bar = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar, "field 'rl_progress_bar'", RelativeLayout.class);
        target.tv_no_of_visit = Utils.findRequiredViewAsType(source, R.id.tv_no_of_visit, "field 'tv_no_of_visit'", TextView.class);
        target.tv_no_of_activity = Utils.findRequiredViewAsType(source, R.id.tv_no_of_activity, "field 'tv_no_of_activity'", TextView.class);
        target.tv_total_hours = Utils.findRequiredViewAsType(source, R.id.tv_total_hours, "field 'tv_total_hours'", TextView.class);
    }

    @Override
    public void unbind() {
        PostsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the old views be collected; after unbind each of these fields
        // reads as null.
        target.scroll_view = null;
        target.daily_report_recycler = null;
        target.view_layout = null;
        target.txt_no_data_found = null;
        target.rl_progress_bar = null;
        target.tv_no_of_visit = null;
        target.tv_no_of_activity = null;
        target.tv_total_hours = null;
    }
}
