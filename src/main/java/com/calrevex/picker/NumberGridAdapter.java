/*
 * Fills one page of a number grid. Each cell shows startValue + position + offset as text. Cells
 * at or past visibleCount keep their slot but are hidden and ignore taps. The cell whose text
 * equals selectedNumber gets the blue circle and the rest stay gray. Taps go from each holder to
 * the adapter's OnItemClickListener with the cell's value as a string, and the owner repaints by
 * calling setSelectedNumber and then a notify method.
 */
package com.calrevex.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

public class NumberGridAdapter extends RecyclerView.Adapter<NumberGridAdapter.NumberViewHolder> {
    private LayoutInflater inflater;
    /**
     * Value of the last tapped cell, rebuilt from its position in onClick; the highlight in
     * onBindViewHolder reads selectedNumber instead.
     */
    String selectedValue = "1";
    private OnItemClickListener listener;
    private int startValue = 0;
    /**
     * itemCount is the number of grid slots; visibleCount is how many of them, counted from the
     * start, show a number, so a short last page keeps the full page's cell layout.
     */
    int itemCount = 50;
    int visibleCount = 50;
    String selectedNumber = "0";

    public NumberGridAdapter(Context context, int startValue, int itemCount, int visibleCount, int offset ) {
        this.inflater = LayoutInflater.from(context);
        this.startValue = startValue;
        this.itemCount = itemCount;
        this.visibleCount = visibleCount;
        this.offset = offset;
    }

    @Override
    public void onBindViewHolder(NumberViewHolder holder, int position) {
        //customize the view for a given position

        if (position < visibleCount) {
            // Worked number: startValue 50, position 3 and offset 1 give "54".
            String value = (startValue + position +offset)+"";
            holder.numberText.setText(value);
            // Compared as text, so a selection such as "-1", or one that lies on another page,
            // matches no cell here and leaves every cell gray.
            if (value.equalsIgnoreCase(selectedNumber)) {
                holder.container.setBackgroundResource(R.drawable.circle_grid_blue);
                holder.numberText.setTextColor(Color.WHITE);
            } else {
                holder.container.setBackgroundResource(R.drawable.circle_shape_light_gray);
                holder.numberText.setTextColor(Color.parseColor("#9c9797"));
            }
            holder.container.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so hidden cells still take up their grid space.
            holder.container.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.number_grid_item, parent, false);
        NumberViewHolder holder = new NumberViewHolder(view);
        return holder;
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView numberText;
        RelativeLayout container;

        NumberViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.tv_p1);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_click);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Uses the same bound as binding, so a tap on a hidden cell reaches no listener.
            if (getAdapterPosition() < visibleCount) {
                selectedValue = "" + (startValue + getAdapterPosition() + offset);
                if (listener != null) listener.onItemClick(view, getAdapterPosition(), selectedValue);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.listener = mItemClickListener;
    }

    public void setSelectedNumber(String selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    /**
     * Added to every displayed and reported value; set by the constructor.
     */
    int offset = 0;
}
