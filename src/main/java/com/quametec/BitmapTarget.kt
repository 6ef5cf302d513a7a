/*
 * A Glide target that places a loaded bitmap into a TouchImageView and sets the given drawable
 * when the load is cleared. Load failures use CustomTarget's default handling.
 */
package com.quametec

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.utils.TouchImageView

class BitmapTarget(private val imageView: TouchImageView) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(placeholder: Drawable?) {
        super.onLoadFailed(placeholder)
    }

    /**
     * The given drawable replaces the cleared bitmap in the view.
     */
    override fun onLoadCleared(errorDrawable: Drawable?) {
        imageView.setImageDrawable(errorDrawable)
    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        // The transition argument is ignored, so the bitmap appears without animation.
        imageView.setImageBitmap(bitmap)
    }

}
