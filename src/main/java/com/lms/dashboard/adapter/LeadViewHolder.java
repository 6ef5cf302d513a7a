/*
 * Looks up the views of one item_lead_list row and keeps, as fields, the ones LeadStatusAdapter
 * binds. The popup and update-status areas forward their clicks to the icons inside them. As a
 * result, the listeners the adapter sets on callPopupIcon and updatePopupIcon also serve the
 * larger tap areas.
 */
package com.lms.dashboard.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

class LeadViewHolder extends RecyclerView.ViewHolder {

    public TextView productText, productIdText, appointmentDateText;
    public TextView callText, assignedToText, userNameText;
    ImageView callPopupIcon;
    public LinearLayout popupLayout;
    ImageView updatePopupIcon;
    public RelativeLayout updateStatusLayout;
    public TextView backText;
    public LinearLayout mainLayout;


    public LeadViewHolder(View view) {
        super(view);

        // These lookups go only into local variables and are not used after the constructor
        // returns.
        FrameLayout frame = (FrameLayout) view.findViewById(R.id.frame);
        ImageView faAppointmentDate = (ImageView) view.findViewById(R.id.fa_appointment_date);
        ImageView faUserName = (ImageView) view.findViewById(R.id.fa_user_name);
        ImageView faLeadDate = (ImageView) view.findViewById(R.id.fa_lead_date);
        LinearLayout pQuote = (LinearLayout) view.findViewById(R.id.p_quote);
        LinearLayout pCall = (LinearLayout) view.findViewById(R.id.p_call);
        ImageView faProduct = (ImageView) view.findViewById(R.id.fa_product);
        ImageView faProductId = (ImageView) view.findViewById(R.id.fa_product_id);
        ImageView faCall =  view.findViewById(R.id.fa_call);

        productText =  view.findViewById(R.id.product);
        productIdText =  view.findViewById(R.id.product_id);
        appointmentDateText =  view.findViewById(R.id.appointment_date);
        callText =  view.findViewById(R.id.call);
        assignedToText =  view.findViewById(R.id.tv_assigned_to);
        userNameText =  view.findViewById(R.id.user_name);
        callPopupIcon =  view.findViewById(R.id.fa_call_popup);
        popupLayout =  view.findViewById(R.id.popup);
        updatePopupIcon =  view.findViewById(R.id.fa_update_popup);
        ImageView deactivatePopupIcon =  view.findViewById(R.id.fa_deactivate_popup);
        updateStatusLayout =  view.findViewById(R.id.rl_update_status);
        backText =  view.findViewById(R.id.fa_back);
        mainLayout =  view.findViewById(R.id.lay_main);
        LinearLayout layPopup =  view.findViewById(R.id.lay_popup);

        // Must run after the fields above are assigned, since the listeners it sets read
        // popupLayout, callPopupIcon, updateStatusLayout and updatePopupIcon.
        setupPopupClicks();

    }

    private void setupPopupClicks(){
        // The popup area is made visible on creation. The adapter then sets updateStatusLayout's
        // visibility on each bind.
        popupLayout.setVisibility(View.VISIBLE);

        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs whichever listener the adapter set on the icon at the latest
                // bind, so the forwarding follows each rebinding of this holder.
                callPopupIcon.performClick();
            }
        });

        updateStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePopupIcon.performClick();
            }
        });
    }
}
