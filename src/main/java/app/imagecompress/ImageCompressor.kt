/*
 * Compresses an image on the given dispatcher (IO by default), starting from
 * defaultDestination(context, imageFile) and passing the result through each strategy set up by
 * the configure block.
 */
package app.imagecompress

import android.content.Context
import app.imagecompress.model.CompressionBuilder
import app.imagecompress.model.configureDefaults
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageCompressor {
    suspend fun compress(
        context: Context,
        imageFile: File,
        dispatcher: CoroutineContext = Dispatchers.IO,
        configure: CompressionBuilder.() -> Unit = { configureDefaults() }
    ): File = withContext(dispatcher) {
        val builder = CompressionBuilder()
        builder.configure()

        var result = defaultDestination(context, imageFile)
        // Strategies run in the order the builder lists them, and each one sees the output of the
        // previous one.
        for (strategy in builder.strategies) {
            // The inner loop ends only once isSatisfiedBy returns true for the current file.
            while (!strategy.isSatisfiedBy(result))
                result = strategy.transform(result)
        }
        return@withContext result
    }
}
