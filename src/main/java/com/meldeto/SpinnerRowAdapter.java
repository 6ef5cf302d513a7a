/*
 * Passes an ArrayList through as is and copies any other List into a new one before handing it to
 * ArrayStringAdapter; getItemList returns that list.
 */
package com.meldeto;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The drop-down string adapter under the name the drop-down popups use.
 */
public class SpinnerRowAdapter extends ArrayStringAdapter {

    public SpinnerRowAdapter(Activity activity, int resource, java.util.List objects) {
        super(activity, resource, objects instanceof ArrayList ? (ArrayList) objects : new ArrayList(objects));
    }

    public ArrayList<String> getItemList() {
        return getItems();
    }
}
