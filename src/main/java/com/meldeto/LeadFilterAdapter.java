/*
 * Shows a selectable list of filter labels, marking one row as selected with a darker rounded
 * background and showing a check icon on rows whose KeyValue value is not -1. Tapping a row
 * reports its adapter position to the ItemClickListener, then makes that row the selected one and
 * rebinds every row. Each bind of the selected row records its view and tells a hosting
 * LeadFilterActivity to update its selection.
 */
package com.meldeto;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.visit.ui.VisitRowHolder;

import com.filter.LeadFilterActivity;
import com.solvelix.rise.R;
import com.model.KeyValue;
import com.utils.UtilityFunctions;

import app.listener.ItemClickListener;

import java.util.ArrayList;

public class LeadFilterAdapter extends RecyclerView.Adapter<VisitRowHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Read by position alongside items, so index i here describes row i.
     */
    private ArrayList<KeyValue> keyValues = new ArrayList();
    private ArrayList<String> items = new ArrayList();
    /**
     * Index of the highlighted row; -1 after clearSelection matches no row, and setSelectedIndex
     * does not notify, so a change shows on the next bind.
     */
    private int selectedIndex = 0;
    /**
     * The last row view bound as selected, which clearSelection repaints directly without a
     * rebind.
     */
    private View selectedView;
    /**
     * While set, binds force the check icon onto row 0 only, and it is cleared once the last row
     * has been bound.
     */
    private boolean pendingReset = false;
    /**
     * A row at this index is bound with GONE visibility; -1 hides none.
     */
    private int hiddenIndex = -1;

    public LeadFilterAdapter(Context context, ArrayList<String> items, ArrayList<KeyValue> keyValues) {
        this.context = context;
        this.items = items;
        this.keyValues = keyValues;
    }

    @Override
    public void onBindViewHolder(final VisitRowHolder holder, final int position) {
        holder.label.setText(this.items.get(position));
        holder.label.setTypeface(holder.label.getTypeface(), Typeface.BOLD);
        // Rows past the end of keyValues skip this, so their icon keeps whatever a recycled holder
        // had; values must be Integers or the cast throws.
        if (position < this.keyValues.size()) {
            if (((Integer) this.keyValues.get(position).getValue()).intValue() != -1) {
                showView(holder.checkIcon);
            } else {
                hideView(holder.checkIcon);
            }
        }
        if (this.pendingReset) {
            if (position != 0) {
                hideView(holder.checkIcon);
            } else {
                showView(holder.checkIcon);
            }
            if (position == this.items.size() - 1) {
                this.pendingReset = false;
            }
        }
        if (position == this.selectedIndex) {
            UtilityFunctions.setRoundedBackground(holder.rowLayout, this.context, R.color.intercom_grey_100, 1, 0);
            this.selectedView = holder.rowLayout;
            if (this.context instanceof com.filter.LeadFilterActivity) {
                ((LeadFilterActivity) this.context).updateSelection();
            }
        } else {
            UtilityFunctions.setRoundedBackground(holder.rowLayout, this.context, R.color.intercom_grey_400, 0, 0);
        }
        if (position == this.hiddenIndex) {
            holder.rowLayout.setVisibility(View.GONE);
        } else {
            holder.rowLayout.setVisibility(View.VISIBLE);
        }
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LeadFilterAdapter.this.itemClickListener != null) {
                    // The listener runs before selectedIndex changes, so it still sees the
                    // previous selection; the position is read at click time, so it reflects moves
                    // since binding.
                    LeadFilterAdapter.this.itemClickListener.onItemClick(holder.getAdapterPosition(), LeadFilterAdapter.this);
                }
                LeadFilterAdapter.this.selectedIndex = holder.getAdapterPosition();
                LeadFilterAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public VisitRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitRowHolder(LayoutInflater.from(this.context).inflate(R.layout.row_filter, parent, false), true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void clearSelection() {
        // Repaints only the recorded view; other rows update on their next bind.
        UtilityFunctions.setRoundedBackground(this.selectedView, this.context, R.color.intercom_grey_400, 0, 0);
        this.selectedIndex = -1;
    }

    public void hideView(ImageView view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(ImageView view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void onPositionChanged(int selectedIndex) {
    }
}
