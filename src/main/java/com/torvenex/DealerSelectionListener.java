/*
 * Callbacks through which the phone-number check reports dealer results or an incomplete number.
 */
package com.torvenex;

import android.text.SpannableString;

import com.model.Dealer;

import java.util.ArrayList;

public interface DealerSelectionListener {
    void onDealersFound(ArrayList<Dealer> dealerList, SpannableString spannableString, String statusCode);
    void onNumberIncomplete(int type);
}
