package com.quametec

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.utils.TouchImageView

/**
 * Glide target that puts the loaded bitmap into a TouchImageView so it stays zoomable.
 */
class BitmapTarget(private val imageView: TouchImageView) : CustomTarget<Bitmap>() {
    override fun d(placeholder: Drawable?) {
        super.d(placeholder)
    }

    /**
     * The error drawable is sent through the placeholder path d.
     */
    override fun g(errorDrawable: Drawable?) {
        super.d(errorDrawable)
    }

    override fun b(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        imageView.setImageBitmap(bitmap)
    }

}
