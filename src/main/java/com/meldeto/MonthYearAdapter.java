/*
 * Shows a pickable list of month-and-year entries, each row reading as "title, year". The tapped
 * entry is reported through MonthYearSelectListener. The listener is set apart from the
 * constructor and checked for null at click time, so taps made before
 * setOnMonthYearSelectedListener is called are ignored. Stable ids are switched on in the
 * constructor, with the position used as the id.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.MonthYearModel;

import java.util.ArrayList;

public class MonthYearAdapter extends RecyclerView.Adapter<MonthYearAdapter.MonthYearViewHolder> {

    ArrayList<MonthYearModel> months ;
    MonthYearSelectListener listener ;

    public class MonthYearViewHolder extends RecyclerView.ViewHolder {
        LinearLayout clickArea ;
        public TextView monthText;

        public MonthYearViewHolder(View view) {
            super(view);
            try {

                monthText = view.findViewById(R.id.txt_view);
                clickArea = view.findViewById(R.id.item_click);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public MonthYearAdapter(Context context, ArrayList<MonthYearModel> data) {
        this.months = data;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // setHasStableIds may only be called before the adapter has observers, and the constructor
        // runs before any RecyclerView can attach it; with the position as id, reordering the list
        // would give rows the ids of other entries.
        setHasStableIds(true);
    }


    @Override
    public void onBindViewHolder(MonthYearViewHolder holder, final int position) {
        // Read outside the try, so an out-of-range position throws to the caller instead of being
        // swallowed.
        MonthYearModel month = months.get(position);

        try{
            // A title T and year Y show as "T, Y".
            holder.monthText.setText(month.getMonthTitle()+", "+month.getYear());

            holder. clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the month field as well as the displayed title and the year, each
                    // as a separate string.
                    if (listener!=null)
                        listener.onMonthYearSelected(month.getMonth(), month.getYear(), month.getMonthTitle());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets view type 0 and every other position gets 1, so the first row's holder
        // is kept apart from the rest; both types inflate the same layout.
        if(position == 0)
            return 0;
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MonthYearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.month_year_picker_item, parent, false);

        return new MonthYearViewHolder(itemView);
    }

    public void setOnMonthYearSelectedListener(MonthYearSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    public interface MonthYearSelectListener{
        public void onMonthYearSelected(String month, String year, String monthTitle);
    }
}
