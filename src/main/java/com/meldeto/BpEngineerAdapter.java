/*
 * Shows a list of engineer rows, each with three text cells and an active/inactive radio pair, and
 * keeps each row's active flag in the backing list in step with the radios. onCreateViewHolder
 * inflates a row and the holder looks up its views. onBindViewHolder fills the cells and, unless
 * the adapter is read-only, installs a group listener that writes radio changes straight into the
 * list element at that position. The caller's own list is the one edited, so the caller reads the
 * chosen flags back from it.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.BPList;

import java.util.ArrayList;

public class BpEngineerAdapter extends RecyclerView.Adapter<BpEngineerAdapter.BpEngineerViewHolder> {
    /**
     * Backing rows. The reference from the constructor is kept, and its elements are changed in
     * place when a radio is picked.
     */
    ArrayList<BPList.BpEngineerList> bpEngineers;

    /**
     * When true, rows are shown but the radios and the row view are disabled, and no change
     * listener is set.
     */
    private boolean readOnly;

    public class BpEngineerViewHolder extends RecyclerView.ViewHolder{

        TextView cellOne,cellTwo,cellThree;
        RadioButton rbActive,rbInactive;
        RadioGroup selectionGroup;
        public BpEngineerViewHolder(View itemView){
            super(itemView);
            cellOne=(TextView)itemView.findViewById(R.id.tx_cell_one);
            cellTwo=(TextView)itemView.findViewById(R.id.tx_cell_two);
            cellThree=(TextView)itemView.findViewById(R.id.tx_cell_three);
            selectionGroup=(RadioGroup)itemView.findViewById(R.id.rg_selection);
            rbActive=(RadioButton)itemView.findViewById(R.id.rb_active);
            rbInactive=(RadioButton)itemView.findViewById(R.id.rb_inactive);
            LinearLayout llSelectionGroup=(LinearLayout)itemView.findViewById(R.id.llSelection);
        }

    }

    public BpEngineerAdapter(Activity activity, ArrayList<BPList.BpEngineerList> bpEngineers, long spnId, boolean readOnly){
        this.bpEngineers=bpEngineers;
        this.readOnly=readOnly;
        LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    
    @Override
    public void onBindViewHolder(BpEngineerViewHolder holder, final int position) {
        BPList.BpEngineerList bpEngineer=bpEngineers.get(position);
        // A null or empty cell shows the placeholder NA instead of a blank. The next two cells
        // follow the same rule.
        if(bpEngineer.getCellOne()!=null && !TextUtils.isEmpty(bpEngineer.getCellOne())){
            holder.cellOne.setText(bpEngineer.getCellOne());
        }else {
            holder.cellOne.setText("NA");
        }

        if(bpEngineer.getCellTwo()!=null && !TextUtils.isEmpty(bpEngineer.getCellTwo())){
            holder.cellTwo.setText(bpEngineer.getCellTwo());
        }else {
            holder.cellTwo.setText("NA");
        }

        if(bpEngineer.getCellThree()!=null && !TextUtils.isEmpty(bpEngineer.getCellThree())){
            holder.cellThree.setText(bpEngineer.getCellThree());
        }else {
            holder.cellThree.setText("NA");
        }

        // The radios mirror the stored flag. Writing the same value back into the element leaves
        // it unchanged.
        boolean status=bpEngineer.isActive();
        if(status){
            holder.rbActive.setChecked(true);
            holder.rbInactive.setChecked(false);
            bpEngineers.get(position).setActive(true);
        }else {
            holder.rbActive.setChecked(false);
            holder.rbInactive.setChecked(true);
            bpEngineers.get(position).setActive(false);
        }

        // The listener captures this bind's position and sets that element's flag from whichever
        // radio id the group reports. Any other id falls through and changes nothing.
        if(!readOnly){
            holder.selectionGroup
                    .setOnCheckedChangeListener((radioGroup, i) -> {
                        switch (i){
                            case R.id.rb_active:
                                holder.rbActive.setChecked(true);
                                holder.rbInactive.setChecked(false);
                                bpEngineers.get(position).setActive(true);
                                break;

                            case R.id.rb_inactive:
                                holder.rbActive.setChecked(false);
                                holder.rbInactive.setChecked(true);
                                bpEngineers.get(position).setActive(false);
                                break;
                        }
                    });
        }else {
            // Read-only rows disable both radios and the item view, so the stored flags cannot be
            // toggled from the screen.
            holder.itemView.setEnabled(false);
            holder.rbInactive.setEnabled(false);
            holder.rbActive.setEnabled(false);
        }

    }

    @Override
    public BpEngineerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_row_cells, parent, false);
        return new BpEngineerViewHolder(cellView);
    }

    @Override
    public int getItemCount() {
        return bpEngineers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
