/*
 * Binds TatPendency records to header_tat_details rows: an upper-cased problem type plus two
 * pendency percentages and three pending-case counts. Each numeric value goes through
 * UtilityFunctions.setTextOrDash with its own text view. Any exception while binding is printed
 * and leaves the row partly filled. The list is held by reference, and setPendencies swaps it
 * without notifying RecyclerView.
 */
package com.meldeto;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.model.TatPendency;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class TatDetailsAdapter extends RecyclerView.Adapter<TatDetailsAdapter.MyViewHolder> {
    ArrayList<TatPendency> pendencies;

    public TatDetailsAdapter(AppCompatActivity activity, ArrayList<TatPendency> pendencies) {
        this.pendencies = pendencies;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull final TatDetailsAdapter.MyViewHolder holder, final int position) {
        try {
            TatPendency item = pendencies.get(position);

            // An empty or null problem leaves the type text as it was. toUpperCase follows the
            // device's default locale, so letter mapping can differ between locales.
            if (!TextUtils.isEmpty(item.getReportedProblem())) {
                String problem = item.getReportedProblem().toUpperCase();
                holder.tv_pendancy_type.setText((problem));
            }

            UtilityFunctions.setTextOrDash(holder.tv_pendency_24_hrs, item.getPercentPendencyFor24());

            // Each getter is paired with the view named for the same bucket, and
            // getNumberOfCasesPendingBefore48 feeds tv_no_of_cases_pending_48_g.
            UtilityFunctions.setTextOrDash(holder.tv_pendency_for_24_48, item.getPercentPendencyFor48());
            UtilityFunctions.setTextOrDash(holder.tv_no_cases_pending_24,item.getNumberOfCasesPending24());
            UtilityFunctions.setTextOrDash(holder.tv_no_of_cases_pending_24_48,item.getNumberOfCasesPending48());
            UtilityFunctions.setTextOrDash(holder.tv_no_of_cases_pending_48_g,item.getNumberOfCasesPendingBefore48());


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public TatDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_tat_details, parent, false);
        return new TatDetailsAdapter.MyViewHolder(view);
    }

    public void setPendencies(ArrayList<TatPendency> pendencies) {
        this.pendencies = pendencies;
    }

    @Override
    public int getItemCount() {
        return  pendencies.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so holders are never reused across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pendency_24_hrs)
        TextView tv_pendency_24_hrs;
        @BindView(R.id.tv_no_cases_pending_24)
        TextView tv_no_cases_pending_24;
        @BindView(R.id.tv_pendency_for_24_48)
        TextView tv_pendency_for_24_48;
        @BindView(R.id.tv_no_of_cases_pending_24_48)
        TextView tv_no_of_cases_pending_24_48;
        @BindView(R.id.tv_no_of_cases_pending_48_g)
        TextView tv_no_of_cases_pending_48_g;
        @BindView(R.id.tv_pendancy_type)
        TextView tv_pendancy_type;
        @BindView(R.id.ll_header_tat)
        LinearLayout ll_header_tat;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // ButterKnife.bind must run first because it fills ll_header_tat. The cast requires
            // the parent of ll_header_tat in the row to be a FrameLayout; otherwise the
            // constructor throws ClassCastException. setMargins takes pixels, so the 20 above and
            // below are not scaled by screen density.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_header_tat.getLayoutParams();
            lp.setMargins(0, 20, 0, 20);
            ll_header_tat.setLayoutParams(lp);

        }
    }
}
