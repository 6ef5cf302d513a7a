/*
 * Each row uses the platform two-line list item: text1 shows the dealer name and text2 the dealer
 * id and city joined by a comma. The list is held by reference, so changes the caller makes appear
 * after a notify call.
 */
package com.valdator;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.model.response.ValdaTorList;
import com.utils.Constant;

import java.util.List;

/**
 * Lists the auto check-in candidates (name, then code and city); a tap opens the candidate's
 * check-in screen (FragmentBaseActivity.AUTO_CHECK_IN, the candidate as EXTRA_DATA).
 */
public class ValdaTorAdapter extends RecyclerView.Adapter<ValdaTorAdapter.ViewHolder> {

    private final AppCompatActivity activity;
    private final List<ValdaTorList> items;

    public ValdaTorAdapter(AppCompatActivity activity, List<ValdaTorList> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, and the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ValdaTorList item = items.get(position);
        holder.name.setText(item.getDealerName());
        // For example, id "D12" and city "Leeds" show as "D12, Leeds"; a null city is printed as
        // "null".
        holder.detail.setText(item.getDealerId() + ", " + item.getCity());
        // A new listener is set on every bind, so a tap uses the item currently bound to this
        // holder and not one from an earlier, recycled position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FragmentBaseActivity.class);
                intent.setAction(FragmentBaseActivity.AUTO_CHECK_IN);
                intent.putExtra(Constant.EXTRA_DATA, item);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            detail = view.findViewById(android.R.id.text2);
        }
    }
}
