/*
 * Base holder for child rows, with the shared helper that writes texts into a row's columns.
 */
package com.reports.asmreport.models;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    /** Writes the values into the row's text columns, in order. */
    protected static void fill(ViewGroup row, String... values) {
        // Child i of the row must be a TextView; columns past the last value keep their previous
        // text.
        for (int i = 0; i < values.length; i++) {
            ((TextView) row.getChildAt(i)).setText(values[i]);
        }
    }
}
