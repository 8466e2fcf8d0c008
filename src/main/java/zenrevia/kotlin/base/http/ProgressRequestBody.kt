package zenrevia.kotlin.base.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * Wraps a request body and reports upload progress: percentage (0..100), bytes written, total bytes.
 * Called on OkHttp's thread.
 */
class ProgressRequestBody(
    private val body: RequestBody,
    private val listener: (percentage: Double, written: Long, total: Long) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        val counting = Okio.buffer(object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener(if (total > 0) written * 100.0 / total else 0.0, written, total)
            }
        })
        body.writeTo(counting)
        counting.flush()
    }
}
