/*
 * Lists filter options as radio-button rows, with at most one position checked. selectedPosition
 * comes from the constructor or setSelectedPosition and is compared with each position in
 * onBindViewHolder. Tapping a row reports it to the listener, moves the selection there and
 * redraws the list so the old radio button is unchecked.
 */
package com.meldeto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

import app.visit.ui.VisitRowHolder;
import app.listener.ItemClickListener;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<VisitRowHolder> {

    private ArrayList<String> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Index of the checked row; a value outside 0 to size-1 leaves every row unchecked.
     */
    private int selectedPosition=0;

    public FilterAdapter(ArrayList<String> items, int selPosition){
        this.items = items;
        this.selectedPosition = selPosition;
    }


    @Override
    public void onBindViewHolder(@NonNull VisitRowHolder holder, int position) {
        try{
            final String selectedItem = items.get(position);
            holder.label.setText(selectedItem);

            if(selectedPosition == position)
                holder.radioButton.setChecked(true);
            else
                holder.radioButton.setChecked(false);

            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound, not the holder's current
                    // adapter position.
                    if(listener!=null) listener.onItemClick(position,FilterAdapter.this);
                    selectedPosition = position;
                    // A full refresh is used because both the old and the new checked rows must be
                    // rebound.
                    notifyDataSetChanged();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public VisitRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter, parent, false);

        return new VisitRowHolder(itemView, false);
    }

  /**
   * Replaces the list without notifying RecyclerView, so the caller has to request a refresh
   * before the new items appear.
   */
  public void setItems(ArrayList<String> items){
        this.items = items;
  }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnFilterSelectListener(ItemClickListener listener){
        this.listener = listener;
    }

    public void setSelectedPosition(int position){
        this.selectedPosition=position;
    }
}
