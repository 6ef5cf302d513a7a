/*
 * Shows target progress entries as rows of target and achievement values. It uses the three-cell
 * row layout with the first cell hidden, and the list comes from the constructor and is only read.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.ExistringDist_DSD_CheckInResponse;

import java.util.List;

public class TargetProgressAdapter extends RecyclerView.Adapter<TargetProgressAdapter.TargetProgressViewHolder> {
    private List<ExistringDist_DSD_CheckInResponse.TargetProgress> targets;

    public TargetProgressAdapter(androidx.appcompat.app.AppCompatActivity activity, List<ExistringDist_DSD_CheckInResponse.TargetProgress> targets) {
        this.targets = targets;
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(final TargetProgressViewHolder holder, final int position) {
        try {
            final ExistringDist_DSD_CheckInResponse.TargetProgress target = targets.get(position);
            // String.valueOf makes sure the value is shown as text; passing an int straight to
            // setText would look it up as a string resource id.
            holder.cellTwo.setText(String.valueOf(target.getTarget()));
            holder.cellThree.setText(String.valueOf(target.getAchievement()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TargetProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_three_cells, parent, false);
        return new TargetProgressViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class TargetProgressViewHolder extends RecyclerView.ViewHolder {
        TextView cellOne, cellTwo, cellThree;

        public TargetProgressViewHolder(View view) {
            super(view);
            cellOne = view.findViewById(R.id.tx_cell_one);
            cellTwo = view.findViewById(R.id.tx_cell_two);
            cellThree = view.findViewById(R.id.tx_cell_three);
            // The first cell is hidden once at creation and binding never shows it, so only the
            // target and achievement columns appear.
            cellOne.setVisibility(View.GONE);
        }
    }
}
