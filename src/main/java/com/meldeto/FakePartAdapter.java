/*
 * Lists FakePartInfo entries in row_fake_part_list rows showing name, code and remarks, and routes
 * each row's edit and delete buttons to a RecyclerItemListener. readOnly is fixed when the adapter
 * is built: when true, both buttons are hidden and no listeners are attached. The list is held by
 * reference, and setItems swaps it without notifying RecyclerView.
 */
package com.meldeto;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.recycler.RecyclerItemListener;

import com.solvelix.rise.R;
import com.model.request.FakePartInfo;
import com.utils.AppUtils;

import java.util.LinkedList;

public class FakePartAdapter extends RecyclerView.Adapter<FakePartAdapter.MyViewHolder> {
    private LinkedList<FakePartInfo> items = new LinkedList<>();
    private boolean readOnly;
    private RecyclerItemListener listener;

    public FakePartAdapter(Activity activity, LinkedList<FakePartInfo> fakePartList, boolean readOnly, RecyclerItemListener listener) {

        this.items = fakePartList;
        this.readOnly = readOnly;
        this.listener = listener;

    }

    public LinkedList<FakePartInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            final FakePartInfo item = items.get(position);

            // A null item leaves the texts as they were, but the listeners below are still
            // attached, with a null item.
            if (item != null) {
                if (AppUtils.isNotBlank(item.getName()))
                    holder.txName.setText(String.format("%s", item.getName()));
                else
                    holder.txName.setText("");
                if (AppUtils.isNotBlank(item.getCode()))
                    holder.txCode.setText(String.format("%s", item.getCode()));
                else
                    holder.txCode.setText("");
                // Blank remarks show "-", while a blank name or code shows as empty text.
                holder.txRemarks.setText(AppUtils.isBlank(item.getRemarks()) ? "-" : item.getRemarks());
            }

            // Because readOnly never changes after construction, hidden buttons never need to be
            // made visible again, so this branch sets no visibility.
            if (!readOnly) {
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit is reported as onItemLongClick and delete, below, as onItemClick.
                        // Both pass the position captured when this row was bound, which can
                        // differ from the current one after inserts or removals until the row is
                        // rebound.
                        listener.onItemLongClick(position, item, FakePartAdapter.this);
                    }
                });
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position, item, FakePartAdapter.this);
                    }
                });
            } else {
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDelete.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so full width and
        // wrapped height are set just below.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fake_part_list, null, false);

        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    public void setItems(LinkedList<FakePartInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_code)
        TextView txCode;
        @BindView(R.id.tx_name)
        TextView txName;
        @BindView(R.id.tx_remarks)
        TextView txRemarks;
        @BindView(R.id.rl_edit)
        RelativeLayout btnEdit;
        @BindView(R.id.rl_delete)
        RelativeLayout btnDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
