/*
 * Grid cell click callback carrying the view, the position and the cell's string value.
 */
package app.picker;

import android.view.View;

public interface GridItemClickListener {
    void onItemClick(View view, int position, String value);
}
