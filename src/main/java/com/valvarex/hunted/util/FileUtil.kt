/*
 * Turns URIs from pickers and activity results into local file paths, copying the content into the
 * app cache when no path can be read from a provider. getPathFromActivityResult is the entry
 * point: it either copies the URI to a resume file in the cache or takes a persistable permission
 * and calls getPath. getPath picks a strategy from the URI's authority or scheme: it builds a path
 * directly, queries the "_data" column, or, for downloads, falls back to copying the stream into a
 * uniquely named file under cache/documents. getCompressedImagePath separately writes a processed
 * image to a fixed cache file, so each call replaces the previous output.
 */
package com.valvarex.hunted.util

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers

@SuppressWarnings(
    "TooGenericExceptionCaught", "UseExpressionBody", "MaxLineLength",
    "ComplexMethod", "NestedBlockDepth", "ReturnCount"
)
object FileUtil {

    @JvmStatic
    fun getCompressedImagePath(file: File): String =
        with(Dispatchers.IO) {
            try {
                val newFile = File(AndroidHelper.appContext.cacheDir, "upload.jpg")
                // The fixed name "upload.jpg" is reused, so the old output is removed before
                // BitmapUtil writes the new one to the same path.
                newFile.delete()
                val path = newFile.path
                BitmapUtil.processImageFile(file, path)
                path
            } catch (exception: Exception) {
                // On any failure the caller still gets a usable path, the unprocessed original.
                file.path
            }
        }

    /**
     * Keeps only the last path component of name, so "a/b/cv.pdf" becomes "cv.pdf", and rejects
     * "", "." and "..". If the file exists it adds "(n)" before the extension: with cv.pdf and
     * cv(1).pdf present, it creates cv(2).pdf. Returns null when name is null, the file can't be
     * created, or createNewFile reports it already exists.
     */
    private fun createUniqueFile(name: String?, dir: File): File? {
        name ?: return null
        val baseName = File(name).name
        if (baseName.isEmpty() || baseName == "." || baseName == "..") return null
        var newFile = File(dir, baseName)
        if (newFile.exists()) {
            // get the filename and extension
            var filename = baseName
            val extension: String
            val index = baseName.lastIndexOf('.')
            // index > 0 means a name that only starts with a dot, such as ".profile", counts as
            // having no extension and becomes ".profile(1)".
            if (index > 0) {
                filename = baseName.substring(0, index)
                extension = baseName.substring(index)
            } else {
                extension = ""
            }
            var i = 0
            while (newFile.exists()) {
                i++
                newFile = File(dir, "$filename($i)$extension")
            }
        }
        val isFileCreated = try {
            newFile.createNewFile()
        } catch (exception: IOException) {
            return null
        }
        if (isFileCreated) return newFile else return null

    }

    /**
     * Reads the "_data" column of the first row matching the query. Returns null when the cursor
     * is null or empty. The cursor is closed in every case, and a null uri throws from the !!
     * before any query is made.
     */
    private fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        var column: String? = null
        val projection = arrayOf("_data")
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor == null || !cursor.moveToFirst()) {
                return column
            }
            val columnIndex = cursor.getColumnIndexOrThrow("_data")
            column = cursor.getString(columnIndex)
            return column
        } finally {
            cursor?.close()
        }
    }

    private fun getDocumentsCacheDir(context: Context) =
        File(context.cacheDir, "documents").apply { if (!exists()) mkdirs() }

    /**
     * For document IDs of the form "raw:/path", returns the text after the prefix. Otherwise the
     * text after the last ':' is parsed as a numeric ID, such as "msf:42" giving 42. That ID is
     * appended to each downloads content URI in turn, and the first non-null "_data" value is
     * returned.
     */
    private fun getDownloadsFilePath(context: Context, uri: Uri): String? {
        var result: String? = null
        val rawDownloadsPath = "raw:"
        val fileName = DocumentsContract.getDocumentId(uri)
        if (fileName != null && fileName.startsWith("raw:")) {
            return fileName.substring(rawDownloadsPath.length)
        } else {
            val contentUriPrefixesToTry = arrayOf(
                "content://downloads/public_downloads",
                "content://downloads/my_downloads",
                "content://downloads/all_downloads"
            )
            for (contentUriPrefix in contentUriPrefixesToTry) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse(contentUriPrefix),
                    java.lang.Long.valueOf(fileName.split(":").last())
                )
                // Query failures for one prefix are swallowed so the next prefix is tried. Parsing
                // the ID happens above this try, so a non-numeric ID is not caught here.
                try {
                    val path = getDataColumn(context, contentUri, null, null)
                    if (path != null) {
                        return path
                    }
                } catch (exception: Exception) {
                } // Ignore
            }

            // path could not be retrieved using ContentResolver, therefore copy file to accessible cache using streams
            val cacheFile = createUniqueFile(queryDisplayName(context, uri), getDocumentsCacheDir(context))
            // result stays null unless a cache file was created; copy errors are only logged, so
            // the returned path is set before the copy finishes.
            cacheFile?.absolutePath?.let {
                result = it
                copyStreamToFile(context, uri, it)
            }
        }
        return result
    }

    /**
     * If the resolver reports no MIME type, the name comes from getPath's file name or, failing
     * that, the URI's last segment. Otherwise it reads OpenableColumns.DISPLAY_NAME from the first
     * row of a full query.
     */
    private fun queryDisplayName(context: Context, uri: Uri): String? {
        return if (context.contentResolver.getType(uri) == null) {
            val orElsePath = getPath(context, uri)?.let { File(it).name } ?: getLastPathSegment(uri.toString())
            orElsePath
        } else {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                val name = cursor.getString(columnIndex)
                cursor.close()
                name
            } else null
        }
    }

    private fun getLastPathSegment(url: String?) =
        if (url == null) null
        else url.substring(url.lastIndexOf('/') + 1)

    /**
     * Document URIs are dispatched by authority. "primary:Download/cv.pdf" becomes the external
     * storage root plus "/Download/cv.pdf", and non-primary volumes fall through to null. A media
     * ID such as "image:37" queries the Images table with _id=37. Other URIs use "_data" for the
     * content scheme, the raw path for the file scheme, and null for anything else.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                val split = documentId.split(":").toTypedArray()
                if ("primary".equals(split[0], ignoreCase = true))
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"
            } else if (isDownloadsDocument(uri))
                return getDownloadsFilePath(context, uri)
            else if (isMediaDocument(uri)) {
                val documentId = DocumentsContract.getDocumentId(uri)
                val split = documentId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    "image" ->
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" ->
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio"
                    -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> return null
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                return getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true))
                return uri.path
        }
        return null
    }

    /**
     * Names the copy from the resolver's MIME type, so "application/pdf" gives
     * cache/documents/resume.pdf, and a later copy with the same type overwrites it.
     */
    private fun copyToResumeFile(uri: Uri): String {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
            AndroidHelper.appContext.contentResolver.getType(uri)
        )
        val file = File(getDocumentsCacheDir(AndroidHelper.appContext), "resume.$extension")
        if (file.exists()) {
            file.delete()
            file.createNewFile()
        }
        copyStreamToFile(AndroidHelper.appContext, uri, file.path)
        return file.path
    }

    private fun isDownloadsDocument(uri: Uri) =
        "com.android.providers.downloads.documents" == uri.authority

    private fun isExternalStorageDocument(uri: Uri) =
        "com.android.externalstorage.documents" == uri.authority

    private fun isMediaDocument(uri: Uri) =
        "com.android.providers.media.documents" == uri.authority

    /**
     * Copies the URI's stream to the file in 1024-byte chunks and truncates the file first because
     * append is false. IOExceptions are logged rather than thrown. A null stream fails at the !!
     * with NullPointerException, which this handler does not catch.
     */
    private fun copyStreamToFile(context: Context, uri: Uri, file: String) {
        var input: InputStream? = null
        var output: BufferedOutputStream? = null
        try {
            input = context.contentResolver?.openInputStream(uri)
            output = BufferedOutputStream(FileOutputStream(file, false))
            val buffer = ByteArray(1024)
            var read = input!!.read(buffer)
            while (read != -1) {
                output.write(buffer, 0, read)
                read = input.read(buffer)
            }
        } catch (ex: IOException) {
            Logger.logError("${FileUtil::class.java}  exception- ${ex.message}")
        } finally {
            // Closing the input first and then flushing and closing the output happen in one try,
            // so an exception while closing the input skips the output flush.
            try {
                input?.close()
                output?.flush()
                output?.close()
            } catch (ex: IOException) {
                Logger.logError("${FileUtil::class.java}  exception-- ${ex.message}")
            }
        }
    }

    /**
     * The first parameter is the activity result code, and only RESULT_OK yields a path. The
     * "shouldUseUri" extra selects the cache copy. Without it, or if the copy throws, the method
     * resolves the intent's data URI through getPath. If the intent has no data URI, it returns
     * the path of the URI parsed from "result_file_path".
     */
    @JvmStatic
    fun getPathFromActivityResult(it: Int, data: Intent, activity: Activity): String? {
        if (it == Activity.RESULT_OK) {
            val uri = data.data ?: Uri.parse(data.getStringExtra("result_file_path"))
            var filePath = uri.path
            if (data.hasExtra("shouldUseUri")) {
                try {
                    val file = copyToResumeFile(uri)
                    if (file.isNotBlank()) {
                        return file
                    }
                } catch (exception: Exception) {
                    Logger.logError("${FileUtil::class.java}  exception- ${exception.message}")
                }
            }
            try {
                data.data?.let { uri ->
                    val takeFlags =
                        data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    activity.contentResolver.takePersistableUriPermission(uri, takeFlags)
                    filePath = getPath(activity, uri)
                }
                return filePath
            } catch (ex: Exception) {
                FirebaseCrashlyticsManager.logException(ex)
                // Any failure while persisting the permission or resolving the path is reported to
                // Crashlytics and yields null instead of the raw URI path.
                return null
            }
        }
        return null
    }
}
