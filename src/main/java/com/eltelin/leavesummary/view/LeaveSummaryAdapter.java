/*
 * Feeds a RecyclerView of leave-summary rows from LeaveSummaryPresenter: the row count comes from
 * the presenter's summary list, rows are inflated here, and filling each row is handed back to the
 * presenter with its position.
 */
package com.eltelin.leavesummary.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.leavesummary.presenter.LeaveSummaryPresenter;
import com.solvelix.rise.R;

public class LeaveSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LeaveSummaryPresenter presenter;

    public LeaveSummaryAdapter(LeaveSummaryPresenter presenter) {
        setHasStableIds(true);
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows until data exists.
        return presenter.getSummaryModels() == null ? 0 : presenter.getSummaryModels().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int posi) {
        try {
            // A failed cast or binding error is caught and printed, so that one row is left
            // unfilled instead of crashing the list.
            LeaveSummaryHolder lsHolder = (LeaveSummaryHolder) holder;
            presenter.bindSummaryHolder(lsHolder, posi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_summary_adapter, parent, false);
        return new LeaveSummaryHolder(view);
    }
}
