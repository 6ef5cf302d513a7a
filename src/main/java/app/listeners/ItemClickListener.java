/*
 * Callback receiving the clicked view and its position in a list.
 */
package app.listeners;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
