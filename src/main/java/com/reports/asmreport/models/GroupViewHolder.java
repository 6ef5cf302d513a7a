/*
 * Base holder for group rows; it registers itself as the row's click listener and forwards the
 * flat position to an ExpandableItemListener.
 */
package com.reports.asmreport.models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.reports.asmreport.listeners.ExpandableItemListener;

/**
 * A group row: a click on it is handed to the listener, which expands or collapses the group.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ExpandableItemListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending; with
            // no listener set, the click does nothing.
            listener.onGroupClicked(getAdapterPosition());
        }
    }

    public void setOnGroupClickListener(ExpandableItemListener listener) {
        this.listener = listener;
    }

    /**
     * Empty by default; subclasses such as HeaderViewHolder override expand and collapse to show
     * the state.
     */
    public void expand() {
    }

    public void collapse() {
    }
}
