/*
 * Adds bitmap delivery, tagged with its index, to index callbacks.
 */
package app.imagepicker;

import android.graphics.Bitmap;

public interface BitmapCallback extends IndexCallback{
    public void onBitmapReady(Bitmap bitmap,int index);
}
