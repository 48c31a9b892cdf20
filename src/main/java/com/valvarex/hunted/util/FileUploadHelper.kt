/*
 * Prepares user documents for multipart upload. It opens a document picker, derives the MIME type
 * from the file extension, and copies a file whose path holds unexpected characters into a shared
 * file before upload. createFilePart wraps a file as the "file" form field, using getMediaType for
 * its type.
 */
package com.valvarex.hunted.util

import android.app.Activity
import android.os.Environment
import com.valvarex.hunted.chatbot.file_picker.MaterialFilePickerNewBuilder
import java.io.File
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Suppress("DEPRECATION")
object FileUploadHelper
{

    private val allowedExtensions = arrayOf("pdf", "doc", "docx")

    @JvmStatic
    fun createFilePart(file: File?): MultipartBody.Part {
        val mediaType: MediaType = getMediaType(file)
        // A null file throws NullPointerException here.
        val requestFile = RequestBody.create(mediaType, file!!)
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    @JvmStatic
    fun getFileExtension(fileName: String?): String? {
        if (fileName == null) return null
        if (fileName.contains('.').not()) return null
        // Takes the text after the last dot: "cv.final.PDF" gives "PDF", "notes." gives an empty
        // string, and a name with no dot gives null.
        val extension = fileName.lastIndexOf('.').let { index ->
            fileName.substring(index + 1)
        }
        return extension
    }

    @JvmStatic
    fun openDocumentPicker(activity: Activity?, requestCode: Int) {
        // The filter matches only all-lowercase or all-uppercase extensions, so a name such as
        // "Report.Pdf" is not offered.
        MaterialFilePickerNewBuilder()
                .withActivity(activity)
                .withCloseMenu(true)
                .withRootPath(Environment.getExternalStorageDirectory().path)
                .withFilterDirectories(false)
                .withFilter(Pattern.compile("^.*\\.(doc|docx|pdf|rtf|odt|txt|TXT|ODT|RTF|DOC|DOCX|PDF)$"))
                .withTitle("Pick Document")
                .withRequestCode(requestCode).start()
    }

    @JvmStatic
    fun getMediaType(file: File?): MediaType {
        Logger.logDebug("3333 file extension is ${getFileExtension(file?.name)}")
        // The extension is lowercased first, so "PDF" maps to application/pdf. docx also maps to
        // msword, and any other or missing extension falls back to image/jpeg.
        return when (getFileExtension(file?.name)?.lowercase()) {
            "pdf" -> "application/pdf".toMediaType()
            "doc" -> "application/msword".toMediaType()
            "docx" -> "application/msword".toMediaType()
            "odt" -> "application/vnd.oasis.opendocument.text".toMediaType()
            "txt" -> "text/plain".toMediaType()
            "rtf" -> "application/rtf".toMediaType()
            else -> "image/jpeg".toMediaType()
        }
    }

    @JvmStatic
    fun sanitizeFile(inputFile: File, outputFileName: String): File {
        try {
            validateFileName(inputFile.absolutePath)
        } catch (e: IllegalArgumentException) {
            // Reached when the path holds a control or non-ASCII character, for example
            // "Résumé.pdf". A source file with no extension throws here because of the non-null
            // assertion.
            val sharedFile = AndroidHelper.getSharedFile(
                    outputFileName,
                    getFileExtension(inputFile.name)!!
            )
            val copySuccess = FileDownloaderHelper.copyFile(inputFile, sharedFile)
            if (copySuccess) {
                return sharedFile
            }
        }
        // The original file comes back unchanged both when its path is valid and when the copy
        // fails.
        return inputFile
    }

    private fun validateFileName(fileName: String?) {
        if (fileName == null) {
            throw NullPointerException("fileName should not be null")
        }
        val length = fileName.length
        var i = 0
        while (i < length) {
            val c = fileName[i]
            // Tab is the only control character allowed, and DEL (U+007F) and every character
            // above it are rejected.
            if ((c <= '\u001F' && c != '\t') || c >= '\u007F') {
                throw IllegalArgumentException(String.format(
                        "Unexpected char %#04x at %d in %s", c.toInt(), i, fileName))
            }
            i++
        }
    }

}
