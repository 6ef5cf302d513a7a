/*
 * Builds the arguments of an ISP store screen from a Dealer. newInstance copies dealer fields into
 * a JSON object whose keys are BPList's JSON names and lets Gson turn it into a BPList. It then
 * hands that BPList and the other parameters to GlCheckInFragment.newInstance and copies the
 * resulting arguments onto an IspCheckInFragment. All later behaviour comes from
 * GlCheckInFragment.
 */
package com.lanbetor.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanbetor.request.IspCheckoutRequest;
import com.model.Dealer;
import com.model.response.BPList;

/**
 * ISP store check-in and check-out: the GL store screen for a retailer (Dealer) that is an ISP
 * store. The dealer is handed on as the BPList that the GL screen reads.
 */
public class IspCheckInFragment extends GlCheckInFragment {

    public static IspCheckInFragment newInstance(Dealer dealer, IspCheckoutRequest checkoutRequest, String isCheckIn, boolean isReadMode, String isAlriFen, String isopenpendong, String daynumber,
                                                 int position, long checkedinId, boolean isSkipData, boolean isSkipEditable, long checkinOutId, String selectedDate) {
        // Only these nine fields are carried over; every other BPList field keeps its default.
        JsonObject store = new JsonObject();
        store.addProperty("bpCode", dealer.getDealerCode());
        store.addProperty("bpName", dealer.getDealerName());
        store.addProperty("city", dealer.getCity());
        store.addProperty("state", dealer.getState());
        store.addProperty("pincode", dealer.getPincode());
        store.addProperty("distance", dealer.getDistance());
        store.addProperty("createdOn", dealer.getCreatedOn());
        store.addProperty("isFocused", dealer.getIsFocused());
        store.addProperty("ispFlag", dealer.getIsp());
        // A key is applied only if it matches BPList's serialized name; a misspelt key is silently
        // skipped.
        BPList bpList = new Gson().fromJson(store, BPList.class);
        IspCheckInFragment fragment = new IspCheckInFragment();
        // The GlCheckInFragment built here is used only for its argument bundle.
        fragment.setArguments(GlCheckInFragment.newInstance(bpList, checkoutRequest, isCheckIn, isReadMode, isAlriFen, isopenpendong, daynumber,
                position, checkedinId, isSkipData, isSkipEditable, checkinOutId, selectedDate).getArguments());
        return fragment;
    }
}
