/*
 * Shows one row per ASMNewReatilerOpen with its name and retailers-opened count, and styles the
 * final row of a multi-row list apart from the rest. On a tap it passes that row's user id, name
 * and location, with "0" as the last argument, to the ReportCallback. The adapter keeps the given
 * list itself, so rows read whatever that list holds when they are bound or clicked.
 */
package com.reports.asmreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.reports.rmreport.d.ReportCallback;
import com.reports.rmreport.model.ASMNewReatilerOpen;
import com.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ASMRetailerAdapter extends RecyclerView.Adapter<ASMRetailerAdapter.RetailerOpenViewHolder> {

    private ArrayList<ASMNewReatilerOpen> items;
    private ReportCallback clickListener;


    public ASMRetailerAdapter(Context context, ArrayList<ASMNewReatilerOpen> myRetailers, ReportCallback clickListener) {

        this.items = myRetailers;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RetailerOpenViewHolder holder, int position) {
        ASMNewReatilerOpen dealerOpenedDay = items.get(position);

        holder.tvasm_name.setText(dealerOpenedDay.getNewAsmName());
        holder.tv_no_of_retilers_opend.setText(dealerOpenedDay.getNewNoRetailersOpend());

        // 1 marks the last row of a list with more than one row, 0 any other row
        int lastRow = position != 0 && position == items.size() - 1 ? 1 : 0;
        // The style is set on every bind, not only for the last row, so a recycled holder that
        // once showed the last row is reset to 0 when it shows another.
        AppUtils.setTextStyle(holder.tvasm_name, lastRow);
        AppUtils.setTextStyle(holder.tv_no_of_retilers_opend, lastRow);
    }

    @Override
    public RetailerOpenViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_new_my_retailer_opend, viewGroup, false);
        return new RetailerOpenViewHolder(v, clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This is an inner, non-static class, so onClick reads the adapter's current items and
     * clickListener rather than anything stored in the holder.
     */
    public class RetailerOpenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvasm_name;
        TextView tv_no_of_retilers_opend;

        public RetailerOpenViewHolder(View itemView, ReportCallback callback) {
            super(itemView);
            new WeakReference<>(callback);

            tvasm_name =  itemView.findViewById(R.id.tv_asm_name);
            tv_no_of_retilers_opend = itemView.findViewById(R.id.tv_no_of_retilers_opend);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the row is being removed or awaits layout; without
            // this check, items.get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            clickListener.onResult(items.get(getAdapterPosition()).getAsmUserid(),items.get(getAdapterPosition()).getNewAsmName(),
                    items.get(getAdapterPosition()).getLocation(),"0");

        }
    }
}
