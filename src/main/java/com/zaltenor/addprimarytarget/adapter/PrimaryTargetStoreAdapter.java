/*
 * Binds store rows of a TargetDataAdapter list for primary targets: bindViewHolder hands each row
 * to bindStore, which reads a PrimaryTargetOutlet, labels its store type, fills name, address,
 * state, pincode and distance, and then passes the outlet on to the base class's bindDealerBase.
 */
package com.zaltenor.addprimarytarget.adapter;

import android.app.Activity;
import android.view.View;

import com.solvelix.rise.R;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetOutlet;
import com.zaltenor.base.TargetDataAdapter;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class PrimaryTargetStoreAdapter extends TargetDataAdapter {
    public PrimaryTargetStoreAdapter(Activity activity, ArrayList storeList,
                                     TargetClickListener listener) {
        super(activity, storeList, listener);
    }

    private void bindStore(TargetDataAdapter.MyViewHolder holder, int position) {
        // The cast sits outside the try, so every element of items must be a PrimaryTargetOutlet
        // or binding fails with a ClassCastException.
        PrimaryTargetOutlet outlet = (PrimaryTargetOutlet) items.get(position);
        try {
            bindStoreType(outlet.getType(), holder);
            UtilityFunctions.setTextOrHide(holder.txt_store_name, outlet.getRetailOutletName());
            UtilityFunctions.setTextOrHide(holder.txt_address_1, outlet.getAddress1());
            UtilityFunctions.setTextOrHide(holder.txt_address_2, outlet.getAddress2());
            UtilityFunctions.setTextOrHide(holder.txt_state, outlet.getState());
            UtilityFunctions.setTextOrHide(holder.txt_pincode, outlet.getPincode());
            UtilityFunctions.setTextOrHide(holder.txt_distance,
                    AppUtils.formatDistanceKm(outlet.getDistance()));

            bindDealerBase(outlet, holder, position);
        } catch (Exception e) {
            // Any other failure is printed, leaving the row partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Shows the store type label according to the store type code
     *
     * @param storeType Type code of the store (dsd, direct + retail, retail, sf)
     * @param holder    present view holder
     */
    private void bindStoreType(String storeType, TargetDataAdapter.MyViewHolder holder) {
        // The label is only touched when the type, holder and both strip views exist; otherwise
        // its visibility stays as it was.
        if (storeType != null && holder != null && holder.ll_color_strip != null) {
            if (holder.tv_color_strip != null) {
                holder.txt_retail_plus_direct.setVisibility(View.VISIBLE);
                // Codes compare ignoring case, so "lb0003" shows the direct and retail label; an
                // unknown code hides the label.
                if (storeType.equalsIgnoreCase("LB0001")) {
                    holder.txt_retail_plus_direct.setText(activity.getString(R.string.dsd));
                } else if (storeType.equalsIgnoreCase("LB0003")) {
                    holder.txt_retail_plus_direct.setText(activity.getString(R.string.direct_n_retail));
                } else if (storeType.equalsIgnoreCase("LB0002")) {
                    holder.txt_retail_plus_direct.setText(activity.getString(R.string.retail_));
                } else if (storeType.equalsIgnoreCase("LB0004")) {
                    holder.txt_retail_plus_direct.setText(activity.getString(R.string.sf));
                } else {
                    holder.txt_retail_plus_direct.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void bindViewHolder(MyViewHolder holder, int position) {
        bindStore(holder, position);
    }
}
