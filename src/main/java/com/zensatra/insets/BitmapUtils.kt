/*
 * Every path-based loader ends in decodeSampledBitmap with a 1024 x 1024 box; the other names only
 * forward to it. The Uri loader alone reads through the content resolver and decodes at full size.
 */
package com.zensatra.insets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Loads a photo file (CameraActivity's path) as a Bitmap, scaled down to at most 1024 px a side.
 * The screens reach it as BitmapUtils.x, BitmapUtils.utils.x, .Companion, .INSTANCE, .instance
 * and BitmapUtils.BitmapLoader.loadBitmap.
 */
class BitmapUtils {

    object BitmapLoader {
        @JvmStatic
        fun loadBitmap(context: Context, path: String?): Bitmap? = BitmapUtils.loadBitmap(context, path)
    }

    companion object {
        /**
         * Each alias field is the companion itself, so all of them reach the same functions.
         */
        @JvmField val utils = this
        @JvmField val INSTANCE = this
        @JvmField val instance = this

        @JvmStatic
        fun loadBitmap(context: Context, path: String?): Bitmap? = decodeSampledBitmap(path, 1024, 1024, false)

        @JvmStatic
        fun getBitmapFromPath(context: Context, path: String?): Bitmap? = loadBitmap(context, path)

        @JvmStatic
        fun decodeBitmap(context: Context, path: String?): Bitmap? = loadBitmap(context, path)

        @JvmStatic
        fun decodeBitmapFromPath(context: Context, path: String?): Bitmap? = loadBitmap(context, path)

        /**
         * A null Uri gives null, and the stream is closed once it has been decoded.
         */
        @JvmStatic
        fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? =
            uri?.let { context.contentResolver.openInputStream(it)?.use { input -> BitmapFactory.decodeStream(input) } }

        /** Decodes path halved as often as needed to fit in width x height; keepSize is not read. */
        @JvmStatic
        fun decodeSampledBitmap(path: String?, width: Int, height: Int, keepSize: Boolean): Bitmap? {
            if (path.isNullOrEmpty()) return null
            val options = BitmapFactory.Options()
            // The first pass reads only the size. If the file cannot be decoded, outWidth and
            // outHeight are -1, so the loop never runs and the second pass returns null.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = 1
            // The sample size doubles until both sides fit. A 4000 x 3000 photo tries 1 (width
            // 4000), then 2 (width 2000), then 4 (1000 x 750), and is decoded at about 1000 x 750.
            while (options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height) {
                options.inSampleSize *= 2
            }
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, options)
        }
    }
}
