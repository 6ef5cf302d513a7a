/*
 * Shows the presenter's items as rows, reading the count from presenter.items and leaving each
 * row's binding to presenter.bindRow.
 */
package com.zaltenor.viewtarget.views;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.zaltenor.a.presenter.SecondaryTargetPresenter;

public class TargetRowAdapter extends RecyclerView.Adapter<RowViewHolder> {
    private SecondaryTargetPresenter presenter;

    public TargetRowAdapter(SecondaryTargetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // The presenter decides what goes into the holder at each position.
        presenter.bindRow(position, holder);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it to the parent, which RecyclerView requires,
        // and passes the presenter to the holder.
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_secondary_target_view, parent, false), presenter);
    }

    @Override
    public int getItemCount() {
        return presenter.items.size();
    }
}
