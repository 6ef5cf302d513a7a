package app.common.ui.listener;

/**
 * A screen told of a tap on one of its list items; a screen that has nothing to do on it need not
 * override the callback.
 */
public interface ItemClickListener {
    default void onItemClicked() {
    }
}
