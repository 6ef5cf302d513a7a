/*
 * Click and long-click callbacks that carry an action code, the item, and the adapter that raised
 * the event.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerItemListener {
    void onItemClick(int action, Object item, RecyclerView.Adapter source);

    void onItemLongClick(int action, Object item, RecyclerView.Adapter source);
}
