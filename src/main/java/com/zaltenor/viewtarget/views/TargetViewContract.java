/*
 * Callbacks through which the presenter tells the target screen what to show, and gets its
 * activity.
 */
package com.zaltenor.viewtarget.views;

import android.app.Activity;

import com.model.ProductL;

import java.util.List;

public interface TargetViewContract {
    void showError(String error);

    void onDataLoaded();

    void showProducts(List<ProductL> products);

    void showSummary(String target, String achievement, String delivered, String pending);

    Activity getActivity();
}
