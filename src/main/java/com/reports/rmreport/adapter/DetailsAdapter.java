/*
 * Shows ASMDetails rows, each with a name and an activity count, inside one RM report card. A tap
 * on a bound row sends that row's ASM user id, name and location, with click type "0", to the
 * shared ReportCallback. The last row, when there is more than one, gets a different text style.
 */
package com.reports.rmreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.reports.rmreport.d.ReportCallback;
import com.reports.rmreport.model.ASMDetails;
import com.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder> {
    private ArrayList<ASMDetails> details;
    private ReportCallback listener;

    /**
     * The context is not kept. The list is held by reference; RMReportAdapter passes in a fresh
     * copy.
     */
    public DetailsAdapter(Context mContext, ArrayList<ASMDetails> details, ReportCallback listener) {
        this.details = details;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        ASMDetails details = this.details.get(position);
        holder.nameText.setText(details.getAsmName());
        holder.retailersOpenedText.setText(details.getNoOfActivities());
        // the last row (totals) gets a different text style
        int isLastRow = (position != 0 && position == this.details.size() - 1) ? 1 : 0;
        // Worked example: with 4 rows, only position 3 gets 1. With a single row, position 0 gets
        // 0, so a lone row is not styled as a total.
        AppUtils.setTextStyle(holder.nameText, isLastRow);
        AppUtils.setTextStyle(holder.retailersOpenedText, isLastRow);
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_my_retailer_opend, parent, false);
        return new DetailsViewHolder(rowView, this.listener);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText, retailersOpenedText;

        public DetailsViewHolder(View view, ReportCallback listener) {
            super(view);
            WeakReference<ReportCallback> weakReference = new WeakReference(listener);
            this.nameText = view.findViewById(R.id.tv_asm_name);
            this.retailersOpenedText = view.findViewById(R.id.tv_no_of_retilers_opend);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is not bound to an item, for example mid-removal;
            // returning here avoids indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Uses the adapter's listener field, not the constructor argument, and reads the row
            // fresh from the list at tap time.
            listener.onResult(details.get(getAdapterPosition()).getAsmUserid(), details.get(getAdapterPosition()).getAsmName(), details.get(getAdapterPosition()).getLocation(), "0");
        }
    }
}
