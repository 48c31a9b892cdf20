/*
 * Streams a file as an OkHttp request body in chunks of up to 2048 bytes and tells an optional
 * ProgressListener the running byte total after each chunk is flushed. The declared length is the
 * file's size, and the media type is parsed from the given string, becoming null if it cannot be
 * parsed.
 */
package com.valvarex.hunted.asyncmanager

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.source

class CountingFileRequestBody constructor(
    private val file: File,
    private val contentType: String,
    private val progressListener: ProgressListener?
) : RequestBody() {

    public interface ProgressListener {
        public fun onProgress(bytesWritten: Long)
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            source = file.source()
            var total: Long = 0
            var read: Long
            // read returns -1 at end of file. For example, a 5000-byte file reports totals of
            // 2048, then 4096, then 5000.
            while ((source.read(sink.buffer, SEGMENT_SIZE).also { read = it }) != -1L) {
                total += read
                sink.flush()
                progressListener?.onProgress(total)
            }
        } finally {
            // Runs even when a read or flush throws, so the file source is closed either way.
            source?.closeQuietly()
        }
    }

    companion object {
        private const val SEGMENT_SIZE: Long = 2048
    }
}
