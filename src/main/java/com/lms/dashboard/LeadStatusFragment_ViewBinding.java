/*
 * Binds LeadStatusFragment's swipe container, list and empty-state label from the inflated view.
 * Each lookup throws if the id is absent or the view has the wrong type. unbind nulls the three
 * fields and may be called only once.
 */
package com.lms.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class LeadStatusFragment_ViewBinding implements Unbinder
{
    private LeadStatusFragment targetFragment;

    public LeadStatusFragment_ViewBinding(LeadStatusFragment targetFragment, View source)
    {
        this.targetFragment = targetFragment;

        // No listeners are attached here, so unbind has only fields to clear and no listeners to
        // detach.
        targetFragment.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        targetFragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.lead_status_recycler_view, "field 'recyclerView'", RecyclerView.class);
        targetFragment.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    }

    @Override
    public void unbind()
    {
        LeadStatusFragment targetFragment = this.targetFragment;
        // A second unbind finds the target already cleared and throws.
        if (targetFragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.targetFragment = null;

        targetFragment.swipeContainer = null;
        targetFragment.recyclerView = null;
        targetFragment.tvNoDataFound = null;
    }
}
