/*
 * Binds a list of Dealer records to office_card_item cards and, on a tap, opens
 * FragmentBaseActivity for an office check-in with the tapped dealer. The adapter reads dealers
 * both while binding and at click time, so a list swapped in with setDealers is what later taps
 * use. setDealers does not notify RecyclerView, so the caller must refresh. Every position reports
 * its own view type, so a holder is only ever reused for the same position.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.utils.AppUtils;
import com.utils.Constant;

import java.util.ArrayList;


public class DealerAdapter extends RecyclerView.Adapter<DealerAdapter.DealerViewHolder> {
    ArrayList<Dealer> dealers;
    Activity activity;

    public DealerAdapter(Activity activity, ArrayList<Dealer> dealers) {
        this.activity = activity;
        this.dealers = dealers;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<Dealer> getDealers() {
        return dealers;
    }

    @Override
    public void onBindViewHolder(@NonNull DealerViewHolder holder, int position) {
        Dealer dealer = dealers.get(position);

        try {
            // A present address2 goes on a second line: address "12 Main St" with address2 "Block
            // B" shows as two lines, and an empty address2 leaves only the first.
            if (TextUtils.isEmpty(dealer.getAddress2()))
                holder.addressText.setText(dealer.getAddress());
            else
                holder.addressText.setText(dealer.getAddress() + "\n" + dealer.getAddress2());
            holder.nameText.setText(dealer.getName());
            holder.stateText.setText(dealer.getState());

            // Visibility is set in both branches so a holder bound a second time does not keep an
            // earlier hidden or shown state.
            if (TextUtils.isEmpty(dealer.getPincode())) {
                holder.pincodeText.setVisibility(View.GONE);
            } else {
                holder.pincodeText.setVisibility(View.VISIBLE);
                holder.pincodeText.setText(dealer.getPincode());
            }
            // A null city throws at trim(); the catch below prints it, and the fields after it
            // keep whatever they held before.
            holder.cityText.setText(dealer.getCity().trim());

            if (TextUtils.isEmpty(dealer.getDistance())) {
                holder.distanceText.setVisibility(View.GONE);
            } else {
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(AppUtils.formatDistanceKm(dealer.getDistance()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public DealerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.office_card_item, parent, false);
        return new DealerViewHolder(view);
    }

    public void setDealers(ArrayList<Dealer> dealers) {
        // The old list is emptied in place before the swap, so any other holder of it sees it
        // empty; the same instance passed back is kept as it is. No refresh is triggered.
        if (this.dealers != dealers) {
            this.dealers.clear();
        }
        this.dealers = dealers;
    }

    @Override
    public int getItemCount() {
        return dealers.size();
    }

    /**
     * Ids equal positions, so an item's id changes when it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own type; RecyclerView pools holders by type, so
     * no holder is shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class DealerViewHolder extends RecyclerView.ViewHolder {
        TextView cityText, stateText, pincodeText, distanceText, addressText, nameText;

        public DealerViewHolder(View itemView) {
            super(itemView);

            cityText = itemView.findViewById(R.id.txt_city);
            stateText = itemView.findViewById(R.id.txt_state);
            pincodeText = itemView.findViewById(R.id.txt_pincode);
            distanceText = itemView.findViewById(R.id.txt_distance);
            addressText = itemView.findViewById(R.id.txt_address);
            nameText = itemView.findViewById(R.id.txt_name);

            itemView.findViewById(R.id.item_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while the holder has no adapter position, for example during
                    // removal, so dealers.get is never called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent i = new Intent(activity, FragmentBaseActivity.class);
                    i.setAction(FragmentBaseActivity.officeCheckInAction);
                    // The dealer is looked up at tap time from the adapter's current list, not
                    // taken from what was bound.
                    Dealer dealer = getOuter().dealers.get(getAdapterPosition());
                    // Dealer travels as an extra, so it must be a type putExtra accepts, such as
                    // Parcelable or Serializable.
                    i.putExtra(Constant.EXTRA_DATA, dealer);
                    i.putExtra("IS_CHECKIN", "0");
                    // The result returns to the activity's onActivityResult under request code
                    // Constant.IntentConstant.
                    activity.startActivityForResult(i, Constant.IntentConstant);
                }
            });


        }

        private DealerAdapter getOuter() {
            return DealerAdapter.this;
        }
    }
}
