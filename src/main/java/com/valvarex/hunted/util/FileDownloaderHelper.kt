/*
 * Streams bytes from an HTTP response body or an existing file into a target file with okio, and
 * reports success as a Boolean instead of throwing.
 */
package com.valvarex.hunted.util

import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.networking.ResponseWrapper
import java.io.File
import okhttp3.ResponseBody
import okhttp3.internal.io.FileSystem
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink

object FileDownloaderHelper  {

    @JvmStatic
    fun saveResponse(wrapper: ResponseWrapper<*>?, outputFile: File): Boolean {
        return try {
            // Anything other than a Success whose data is a ResponseBody fails the cast, and the
            // method returns false.
            val responseBody =
                (wrapper as ResponseWrapper.Success<*>).data as ResponseBody
            writeSourceToFile(responseBody.source(), outputFile)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun copyFile(inputFile: File, outputFile: File) =
        try {
            writeSourceToFile(FileSystem.SYSTEM.source(inputFile).buffer(), outputFile)
            true
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.logException(e)
            false
        }

    private fun writeSourceToFile(source: BufferedSource, outputFile: File) {
        try {
            // File.sink() truncates any existing output file rather than appending to it.
            val sink: BufferedSink = outputFile.sink().buffer()
            val sinkBuffer: Buffer = sink.buffer

            try {
                while (source.read(sinkBuffer, 8192L) != -1L) {
                    // Reading 8192 bytes at a time and emitting only full segments keeps memory
                    // bounded, and flush then writes the last partial segment.
                    sink.emitCompleteSegments()
                }
                sink.flush()
            } finally {
                sink.close()
            }
        } finally {
            source.close()
        }
    }
}
