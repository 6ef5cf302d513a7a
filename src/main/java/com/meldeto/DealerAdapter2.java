/*
 * Lists dealers as code, name and city rows, and reports the tapped row's Dealer to the listener
 * given at construction. The holder installs its click handler once. It resolves the dealer from
 * the holder's adapter position at click time, not from a position captured at bind.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.Dealer;

import java.util.ArrayList;

public class DealerAdapter2 extends RecyclerView.Adapter<DealerAdapter2.DealerViewHolder> {

    ArrayList<Dealer> dealers;

    public class DealerViewHolder extends RecyclerView.ViewHolder{

        public TextView txtCode, txtName, txtCity;

        public DealerViewHolder(final View itemView){
            super(itemView);

            try {
                txtCode = itemView.findViewById(R.id.txt_code);
                txtName = itemView.findViewById(R.id.txt_name);
                txtCity = itemView.findViewById(R.id.txt_city);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder that was removed or is awaiting layout reports NO_POSITION, and the
                    // tap is ignored. A null listener also makes the tap do nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null)
                        listener.onDealerSelected(dealers.get(getAdapterPosition()));
                }
            });
        }

    }

    OnDealerSelectedListener listener;

    public DealerAdapter2 (Activity activity, ArrayList<Dealer> dealers, OnDealerSelectedListener listener){
        this.dealers=dealers;
        LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stable ids are enabled with the row position as the id (see getItemId). An item's id
        // therefore changes if rows are inserted or removed before it.
        setHasStableIds(true);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DealerViewHolder holder, final int position) {
        Dealer dealer = dealers.get(position);
        // Any exception while setting text is printed, and the row may be left partly filled
        // instead of failing the bind.
        try {
            holder.txtCode.setText(dealer.getCode());
            // The name gets a trailing comma and space so that it reads into the city beside it.
            // For example, name X shows as "X, ".
            holder.txtName.setText(dealer.getName() + ", ");
            holder.txtCity.setText(dealer.getCity());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public DealerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exist_retailer_item, parent, false);
        return new DealerViewHolder(cellView);
    }

    @Override
    public int getItemCount() {
        return dealers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnDealerSelectedListener {
        void onDealerSelected(Dealer dealer);
    }
}
