/*
 * Fills row_four_cells rows with one PreviousAcheivement per row: its name, then its target,
 * achieved and value as whole numbers. Each cell falls back to "-" for a blank name or a negative
 * number. An exception while binding is printed and leaves the rest of the row as it was.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.ExistringDist_DSD_CheckInResponse;
import com.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public class PerformanceAdapter2 extends RecyclerView.Adapter<PerformanceAdapter2.FourCellViewHolder> {
    private List<ExistringDist_DSD_CheckInResponse.PreviousAcheivement> items;

    public PerformanceAdapter2(AppCompatActivity activity, List<ExistringDist_DSD_CheckInResponse.PreviousAcheivement> performanceList) {
        this.items = performanceList;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(FourCellViewHolder holder, int position) {
        try {
            ExistringDist_DSD_CheckInResponse.PreviousAcheivement item = items.get(position);

            if (item.getName() != null && AppUtils.isNotBlank(item.getName()))
                holder.cellOne.setText(item.getName());
            else
                holder.cellOne.setText("-");

            // DecimalFormat("#") prints no decimals and no grouping separators, so 1234567 shows
            // as "1234567". A fractional value is rounded half to even, so 1234.5 gives "1234" and
            // 1235.5 gives "1236"; a negative target shows "-".
            if (item.getTarget() >= 0 && AppUtils.isNotBlank(String.valueOf(item.getTarget())))
                holder.cellTwo.setText(String.valueOf(new DecimalFormat("#").format(item.getTarget())));
            else
                holder.cellTwo.setText("-");

            // Achieved and value, below, follow the same rule as target.
            if (item.getAchieved() >= 0 && AppUtils.isNotBlank(String.valueOf(item.getAchieved())))
                holder.cellThree.setText(String.valueOf(new DecimalFormat("#").format(item.getAchieved())));
            else
                holder.cellThree.setText("-");

            if (item.getValue() >= 0 && AppUtils.isNotBlank(String.valueOf(item.getValue())))
                holder.cellFour.setText(String.valueOf(new DecimalFormat("#").format(item.getValue())));
            else
                holder.cellFour.setText("-");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public PerformanceAdapter2.FourCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_four_cells, parent, false);

        return new PerformanceAdapter2.FourCellViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so RecyclerView never reuses a holder for a different
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the four cell views, looked up once when the holder is created rather than on every
     * bind.
     */
    public class FourCellViewHolder extends RecyclerView.ViewHolder {
        TextView cellOne,cellTwo,cellThree,cellFour;
        public FourCellViewHolder(View view) {
            super(view);
            cellOne = (TextView) view.findViewById(R.id.tx_cell_one);
            cellTwo = (TextView) view.findViewById(R.id.tx_cell_two);
            cellThree = (TextView) view.findViewById(R.id.tx_cell_three);
            cellFour = (TextView) view.findViewById(R.id.tx_cell_four);
        }
    }
}
