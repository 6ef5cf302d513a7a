/*
 * Single callback taking an index; BitmapCallback builds on it.
 */
package app.imagepicker;

public interface IndexCallback {
    public void onIndexSelected(int index);
}
