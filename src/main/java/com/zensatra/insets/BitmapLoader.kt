/*
 * Both entry points forward to BitmapUtils.loadBitmap, so either name gives the same bitmap,
 * capped at 1024 px a side, or null for an empty path.
 */
package com.zensatra.insets

import android.content.Context
import android.graphics.Bitmap

/**
 * Loads a photo file as a Bitmap (BitmapUtils.loadBitmap), as BitmapLoader.load or
 * BitmapLoader.Companion.loadBitmap.
 */
class BitmapLoader {
    companion object {
        @JvmStatic
        fun loadBitmap(context: Context, path: String?): Bitmap? = BitmapUtils.loadBitmap(context, path)

        @JvmStatic
        fun load(context: Context, path: String?): Bitmap? = loadBitmap(context, path)
    }
}
