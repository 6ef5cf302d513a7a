/*
 * Callback for a grid cell tap, carrying the view, position and the cell's number as text.
 */
package com.calrevex.picker;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position, String number);
}
