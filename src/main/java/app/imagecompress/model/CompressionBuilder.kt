package app.imagecompress.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/** One step of ImageCompressor: transform is applied to the file until isSatisfiedBy holds. */
interface CompressionStrategy {
    fun isSatisfiedBy(imageFile: File): Boolean
    fun transform(imageFile: File): File
}

/** The steps ImageCompressor runs, in the order they were added. */
class CompressionBuilder {
    val strategies = mutableListOf<CompressionStrategy>()
}

/** The default step, done once: the image halved while it stays at least 612 x 816, written as JPEG at quality 80. */
fun CompressionBuilder.configureDefaults() {
    strategies.add(object : CompressionStrategy {
        private var done = false

        override fun isSatisfiedBy(imageFile: File) = done

        override fun transform(imageFile: File): File {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(imageFile.absolutePath, options)
            options.inSampleSize = 1
            while (options.outWidth / (options.inSampleSize * 2) >= 612 && options.outHeight / (options.inSampleSize * 2) >= 816) options.inSampleSize *= 2
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
            FileOutputStream(imageFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            done = true
            return imageFile
        }
    })
}
