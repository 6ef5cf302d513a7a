package app.listener;

/**
 * Tap on a list row; a screen overrides the form its list reports.
 */
public interface ItemClickListener {

    default void onItemClick() {
    }

    default void onItemClick(int position, Object adapter) {
    }
}
