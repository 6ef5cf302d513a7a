package com.meldeto;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The drop-down string adapter under the name the drop-down popups use.
 */
public class SpinnerRowAdapter extends ArrayStringAdapter {

    public SpinnerRowAdapter(Activity activity, int resource, ArrayList objects) {
        super(activity, resource, objects);
    }

    public ArrayList<String> getItemList() {
        return getItems();
    }
}
