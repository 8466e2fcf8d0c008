package zenrevia.kotlin.base.util

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException

/**
 * Video "compression". No video codec is served here, so the source file is handed on as it is:
 * it is copied to the destination on a background thread, reporting progress (0..100) and the
 * outcome to the listener on the main thread.
 */
object VideoCompress {

    abstract class CompressProgressListener {
        open fun compressStart() {}
        open fun compressFail() {}
        open fun compressProgress(progress: Double) {}
        open fun compressFinish() {}
    }

    @JvmStatic
    fun compress(srcPath: String, destPath: String, listener: CompressProgressListener) {
        val main = Handler(Looper.getMainLooper())
        main.post { listener.compressStart() }
        Thread {
            try {
                val src = File(srcPath)
                val total = src.length().coerceAtLeast(1L)
                var done = 0L
                var reported = 0
                src.inputStream().use { input ->
                    File(destPath).outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val percent = (done * 100 / total).toInt()
                            if (percent > reported) {
                                reported = percent
                                main.post { listener.compressProgress(percent.toDouble()) }
                            }
                        }
                    }
                }
                main.post { listener.compressFinish() }
            } catch (e: IOException) {
                e.printStackTrace()
                File(destPath).delete()
                main.post { listener.compressFail() }
            }
        }.start()
    }
}
