package app.imagecompress

import android.content.Context
import java.io.File

/** A copy of imageFile in the app's cache ("compressor" folder), which the compression then rewrites. */
fun defaultDestination(context: Context, imageFile: File): File =
    imageFile.copyTo(File(context.cacheDir, "compressor" + File.separator + imageFile.name), overwrite = true)
