/*
 * Binds one row of a dealer list whose items are DealerDetail objects. The potential code sets the
 * colour strip, then the store name, both address lines, state, pincode and formatted distance are
 * filled in. Binding then passes to bindDealerBase in TargetDataAdapter, which sets the card
 * colour, the nested category list, city, dealer id and click handling. An exception anywhere in
 * that sequence is caught and printed, so a row with bad data is left partly filled and the list
 * keeps running.
 */
package com.zaltenor.addsecondarytarget.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.solvelix.rise.R;
import com.zaltenor.addsecondarytarget.dealer.DealerDetail;
import com.zaltenor.base.TargetDataAdapter;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class SecondaryTargetAdapter extends TargetDataAdapter  {


    /**
     * Passes everything to TargetDataAdapter. Every element of dealerBases must be a DealerDetail,
     * because bindStore casts each item it binds.
     */
    public SecondaryTargetAdapter(Activity activity, ArrayList dealerBases, TargetClickListener clickListener) {
        super(activity, dealerBases, clickListener);
    }


    /**
     * A null or empty code hides the strip. "A", "B" and "C"
     * (any case) set a colour and a label; any other code shows a blue strip with no label.
     */
    private void setColorStrip(String color, MyViewHolder holder) {
        if (color != null && holder != null && holder.ll_color_strip != null && holder.tv_color_strip != null && AppUtils.isValidString(color)) {
            holder.ll_color_strip.setVisibility(View.VISIBLE);
            if(color.equalsIgnoreCase("A")){
                holder.ll_color_strip.setBackgroundColor(Color.RED);
                holder.tv_color_strip.setText(color);

            }else if(color.equalsIgnoreCase("B")){
                // The "B" colour is read from a colour resource as text and then parsed. If the
                // text does not parse, Color.parseColor throws and the catch in bindStore ends
                // binding for this row before any text is set.
                String hex = activity.getResources().getString(R.color.green_color);
                holder.ll_color_strip.setBackgroundColor(Color.parseColor(hex));
                holder.tv_color_strip.setText(color);

            }else if(color.equalsIgnoreCase("C")) {
                holder.ll_color_strip.setBackgroundColor(Color.BLUE);
                holder.tv_color_strip.setText(color);
            }else {
                holder.ll_color_strip.setBackgroundColor(Color.BLUE);
                holder.tv_color_strip.setText("");

            }

        } else if (holder != null && holder.ll_color_strip != null) {
            holder.ll_color_strip.setVisibility(View.GONE);
        }
    }

    private void bindStore(MyViewHolder holder, int position) {
        // The cast runs before the try, so a list item that is not a DealerDetail is not caught
        // here.
        DealerDetail store = (DealerDetail) items.get(position);
        try
        {
            setColorStrip(store.getPotential(), holder);

            UtilityFunctions.setTextValue(holder.txt_store_name, store.getRetailOutletName());
            UtilityFunctions.setTextValue(holder.txt_address_1, store.getDealerAddressLine1());
            UtilityFunctions.setTextValue(holder.txt_address_2, store.getDealerAddressLine2());
            UtilityFunctions.setTextValue(holder.txt_state, store.getDealerState());
            UtilityFunctions.setTextValue(holder.txt_pincode, store.getDealerPincode());
            UtilityFunctions.setTextValue(holder.txt_distance, AppUtils.formatDistance(store.getDistance()));
            // This runs last inside the try, so an exception in any earlier step skips the card
            // colour, the category list and both click listeners for this row.
            bindDealerBase(store, holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void bindViewHolder(MyViewHolder holder, int position) {
        // TargetDataAdapter.bindItemViewHolder calls this hook for every row.
        bindStore(holder, position);
    }






}
