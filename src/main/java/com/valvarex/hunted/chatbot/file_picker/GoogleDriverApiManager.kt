/*
 * Each call builds a new Drive client from an OAuth2 credential for the given account, then runs
 * one blocking request on the IO dispatcher. getFilesList returns one page of a folder's untrashed
 * children inside ResponseWrapper, and downloadFile writes one file's bytes to a shared local
 * file. Exceptions are caught and turned into an Error wrapper or a null file instead of being
 * thrown.
 */
package com.valvarex.hunted.chatbot.file_picker

import android.accounts.Account
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.FileList
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

/**
 * Lists and downloads the signed-in account's Google Drive files on the IO dispatcher.
 */
object GoogleDriverApiManager {
    private const val GOOGLE_APPS_PREFIX = "application/vnd.google-apps."

    private fun driveService(account: Account): Drive {
        // The selected account decides whose Drive is read, with read-only and app data scopes.
        val credential = GoogleAccountCredential.usingOAuth2(
            AndroidHelper.appContext,
            listOf(DriveScopes.DRIVE_READONLY, DriveScopes.DRIVE_APPDATA)
        ).setSelectedAccount(account)
        return Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential).build()
    }

    /** A null folderId lists the Drive root. */
    suspend fun getFilesList(
        account: Account,
        folderId: String?,
        pageToken: String?
    ): ResponseWrapper<FileList> = withContext(Dispatchers.IO) {
        try {
            // Example: a null folderId gives the query 'root' in parents and trashed = false.
            // Start with a null pageToken, then pass the returned nextPageToken to fetch the next
            // page.
            val files = driveService(account).files().list()
                .setQ("'${folderId ?: "root"}' in parents and trashed = false")
                .setSpaces("drive")
                .setFields("nextPageToken, files(id, name, mimeType, fullFileExtension, modifiedTime)")
                .setPageToken(pageToken)
                .execute()
            ResponseWrapper.Success(files)
        } catch (e: Exception) {
            // The message is empty, so callers learn the cause only through the exception.
            ResponseWrapper.Error(e, "")
        }
    }

    /**
     * Google Docs files have no content of their own and are exported as PDF. Returns null when
     * the download fails.
     */
    suspend fun downloadFile(
        account: Account,
        id: String,
        mimeType: String?,
        ext: String?,
        name: String?
    ): java.io.File? = withContext(Dispatchers.IO) {
        try {
            // Example: application/vnd.google-apps.document matches and is exported, while
            // application/pdf does not match and is fetched as is.
            val isGoogleDoc = mimeType?.startsWith(GOOGLE_APPS_PREFIX) == true
            // Named after the Drive file, or its id when the name is null; a null ext is passed as
            // an empty extension.
            val file = AndroidHelper.getSharedFile(
                name ?: id,
                if (isGoogleDoc) "pdf" else ext.orEmpty()
            )
            FileOutputStream(file).use { out ->
                val files = driveService(account).files()
                if (isGoogleDoc) files.export(id, "application/pdf").executeMediaAndDownloadTo(out)
                else files.get(id).executeMediaAndDownloadTo(out)
            }
            file
        } catch (e: Exception) {
            // Failing to create the file, fetch the content or write it all yield null.
            null
        }
    }
}
