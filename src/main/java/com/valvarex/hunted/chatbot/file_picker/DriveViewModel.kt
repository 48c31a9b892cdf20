/*
 * Lists and downloads Google Drive files through GoogleDriverApiManager in coroutines on
 * viewModelScope, which is cancelled when the ViewModel is cleared. Each result goes to LiveData
 * with postValue: listings to filesResult as a ResponseWrapper around a FileList, downloads to
 * downloadedFile as a local java.io.File. The two calls share no state other than these fields.
 */
package com.valvarex.hunted.chatbot.file_picker

import android.accounts.Account
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.valvarex.hunted.networking.ResponseWrapper
import kotlinx.coroutines.launch

class DriveViewModel: ViewModel() {

    val filesResult = MutableLiveData<ResponseWrapper<FileList>>()
    val downloadedFile = MutableLiveData<java.io.File>()
    fun getFilesList(
        account: Account,
        nextToken: String? = null,
        selectedFolder: File? = null
    ){
        viewModelScope.launch {
            // A null selectedFolder sends a null folder id to the manager.
            val result = GoogleDriverApiManager.getFilesList(account,selectedFolder?.id,nextToken)
            filesResult.postValue(result)
        }
    }

    fun downloadSelectedFile(
        account: Account,
        selectedFile: File
    ){
        viewModelScope.launch {
            val file = GoogleDriverApiManager.downloadFile(account,selectedFile.id,selectedFile.mimeType,selectedFile.fullFileExtension,selectedFile.name)
            downloadedFile.postValue(file)
        }
    }


}
