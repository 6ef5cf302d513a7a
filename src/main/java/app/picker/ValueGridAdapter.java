/*
 * RecyclerView adapter that draws each string value as a grid cell, highlights the one that equals
 * selectedValue (ignoring case) and hides NA cells. Each holder gets one click listener when it is
 * created. The bound position is stored as the container's tag, so that listener can look up the
 * current value and report it through GridItemClickListener.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

public class ValueGridAdapter extends RecyclerView.Adapter<ValueGridAdapter.ValueViewHolder> {
    private GridItemClickListener listener;
    private LayoutInflater inflater;
    String[] values;
    /**
     * Highlighted value until setSelectedValue is called; a change needs notifyDataSetChanged to
     * repaint the cells.
     */
    String selectedValue = "5k";

    public ValueGridAdapter(Context context, String[] values) {
        inflater = LayoutInflater.from(context);
        this.values = values;
    }

    @Override
    public void onBindViewHolder(ValueGridAdapter.ValueViewHolder holder, int pos) {
        String text = values[pos];
        holder.label.setText(text);

        if (text.equalsIgnoreCase("NA")) {
            // INVISIBLE keeps the cell's space, so real values stay in their grid slots; disabling
            // the container stops clicks on it.
            holder.container.setVisibility(View.INVISIBLE);
            holder.container.setEnabled(false);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.container.setEnabled(true);
        }

        // Rebinding updates the tag, so a recycled holder reports its new position when clicked.
        holder.container.setTag(pos);

        // The comparison ignores case, e.g. a selection of 5K matches a cell showing 5k.
        if (text.equalsIgnoreCase(selectedValue)) {
            holder.container.setBackgroundResource(R.drawable.circle_grid_blue);
            holder.label.setTextColor(Color.WHITE);
        } else {
            holder.container.setBackgroundResource(R.drawable.circle_shape_light_gray);
            holder.label.setTextColor(Color.parseColor("#9c9797"));
        }
    }

    @Override
    public ValueGridAdapter.ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.value_grid_item, parent, false);
        ValueViewHolder holder = new ValueViewHolder(view);
        return holder;
    }

    public void setOnItemClickListener(GridItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    @Override
    public int getItemCount() {
        // A null values array yields an empty grid rather than an exception.
        int s = values != null ? values.length : 0;
        return s;
    }

    public class ValueViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        RelativeLayout container;

        ValueViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_p1);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_click);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The tag holds the position boxed as an Integer by the last bind, and
                        // values is read at click time.
                        int pos = (int) view.getTag();
                        listener.onItemClick(view, pos, values[pos]);
                    }
                }
            });
        }
    }
}
