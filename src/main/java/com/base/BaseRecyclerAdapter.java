/*
 * Base adapter that splits rows into two view types. Type 0 rows are created and bound by the
 * subclass through createItemViewHolder and bindItemViewHolder. Type 1 rows use the fixed
 * item_progress layout and are never bound. Subclasses choose the type for each position by
 * overriding getItemViewType, which returns 0 unless overridden.
 */
package com.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
   protected boolean loading = false;
    public BaseRecyclerAdapter(Activity activivty) {
        this.activity = activivty;
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater);

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 progress rows carry no data, so only type 0 delegates to the subclass and any
        // other type is left unbound.
        switch (getItemViewType(position)) {
            case 0:
                bindItemViewHolder(holder, position);
                break;

            case 1:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = createItemViewHolder(parent, inflater);
                break;

            case 1:
                View v = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new ProgressViewHolder(v);
                break;
        }

        return viewHolder;
    }

    /**
     * Plain holder for the progress row; it keeps no view references because the row is never
     * bound.
     */
    protected class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
