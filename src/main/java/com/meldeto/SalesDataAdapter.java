/*
 * Shows previous-month performance as a list of month sections, each with a heading and its own
 * nested RecyclerView of category sales. Each header holder sets up a vertical LinearLayoutManager
 * for its inner list once. onBindViewHolder writes the month label and, when the month has a sales
 * list, hands it to a new PreviousMonthSaleAdapter. A null list of months gives no rows.
 */
package com.meldeto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.ExistringDist_DSD_CheckInResponse;

import java.util.List;

public class SalesDataAdapter extends RecyclerView.Adapter<SalesDataAdapter.HeaderViewHolder> {

    androidx.appcompat.app.AppCompatActivity activity;
    private List<ExistringDist_DSD_CheckInResponse.PreviousSaleData> previousSales;


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView previousMonthView, monthNameView;
        RecyclerView salesRecyclerView;

        public HeaderViewHolder(View view) {
            super(view);
            monthNameView = view.findViewById(R.id.et_performance_month_name);
            previousMonthView = view.findViewById(R.id.tx_prev_month);

            salesRecyclerView = view.findViewById(R.id.recycler);

            // Done in the holder, so it runs once per inflated row rather than on each bind; it
            // uses the outer adapter's activity, which the constructor sets before any row can be
            // created.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            salesRecyclerView.setLayoutManager(layoutManager);
            salesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    public SalesDataAdapter(androidx.appcompat.app.AppCompatActivity activity, List<ExistringDist_DSD_CheckInResponse.PreviousSaleData> savedSales) {
        this.activity = activity;
        this.previousSales = savedSales;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // Each month section is its own view type, so its holder is only reused at the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, final int position) {
        try {
            ExistringDist_DSD_CheckInResponse.PreviousSaleData previousPlan = previousSales.get(position);

            holder.previousMonthView.setText("Performance of month");
            // A month value M is shown as " (M)" after the fixed heading text.
            holder.monthNameView.setText(" ("+ previousPlan.getMonth()+")");

            // When a month has no sales list, no adapter is set, and the inner list keeps any
            // adapter it already had.
            if (previousSales.get(position).getPreviousMonthSales() != null) {
                // A new inner adapter is built on every bind, so the nested list is rebuilt each
                // time the section is bound again.
                PreviousMonthSaleAdapter salesAdapter = new PreviousMonthSaleAdapter(activity, previousSales.get(position).getPreviousMonthSales());
                holder.salesRecyclerView.setAdapter(salesAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distributor_dsd_plan_header, parent, false);

        return new HeaderViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return previousSales != null ? previousSales.size() : 0;
    }

}
