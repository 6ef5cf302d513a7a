package app.net.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * Converts this [Uri] into a [File].
 * Ensures the [Uri.getScheme] is "file" and the [Uri.getPath] is not `null`.
 *
 * @return The requested [File].
 */
fun Uri.toFile(): File {
    require(scheme == ContentResolver.SCHEME_FILE) {
        "Uri lacks 'file' scheme: $this"
    }

    // Copied to a local so the null check smart-casts it for File(path).
    val path = path
    requireNotNull(path) { "Uri path is null: $this" }

    return File(path)
}
