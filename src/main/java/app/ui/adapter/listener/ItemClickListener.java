package app.ui.adapter.listener;

/**
 * Tap on a list row; a screen overrides the form its list reports.
 */
public interface ItemClickListener {

    default void onItemClick() {
    }
}
