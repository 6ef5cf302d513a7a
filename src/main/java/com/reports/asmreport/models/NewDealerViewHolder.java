/*
 * Binds one new-dealer table row through fill, which writes each given text into the row's columns
 * in order.
 */
package com.reports.asmreport.models;

import android.view.View;
import android.view.ViewGroup;

import com.solvelix.rise.R;

/**
 * A table row of new dealers opened; the first row of a group also shows the column headers.
 */
public class NewDealerViewHolder extends ChildViewHolder {
    private final ViewGroup headerRow;
    private final ViewGroup valueRow;
    private final View rowEnd;

    public NewDealerViewHolder(View itemView) {
        super(itemView);
        headerRow = itemView.findViewById(R.id.row_header);
        valueRow = itemView.findViewById(R.id.row_values);
        rowEnd = itemView.findViewById(R.id.row_end);
    }

    /**
     * Sets only the header texts; the visibility of the header and the end marker comes from the
     * bind calls.
     */
    public void setHeaders(String h1, String h2, String h3, String h4) {
        fill(headerRow, h1, h2, h3, h4);
    }

    public void bindFirstRow(String v1, String v2, String v3, String v4, String v5) {
        // Each bind sets both visibilities because the holder may be recycled from another row;
        // the first row never shows rowEnd.
        headerRow.setVisibility(View.VISIBLE);
        rowEnd.setVisibility(View.GONE);
        fill(valueRow, v1, v2, v3, v4, v5);
    }

    public void bindRow(String v1, String v2, String v3, String v4, String v5, boolean isLast) {
        headerRow.setVisibility(View.GONE);
        rowEnd.setVisibility(isLast ? View.VISIBLE : View.GONE);
        fill(valueRow, v1, v2, v3, v4, v5);
    }
}
