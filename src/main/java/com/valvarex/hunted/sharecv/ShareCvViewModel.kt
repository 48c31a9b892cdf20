/*
 * Keeps the share-CV screen's state across configuration changes: the download status and saved
 * file path filled in by ShareCvHelper, plus clickedItem, where PreviewCvLayout posts which button
 * was pressed.
 */
package com.valvarex.hunted.sharecv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShareCvViewModel : ViewModel() {
    private var updated = false
    private var downloaded = false
    var filePath: String? = null
    val clickedItem = MutableLiveData<LastClickedItem>()
    enum class LastClickedItem {
        NA,
        SHARE_CV,
        CLOSE_CV,
        REPLACE_CV,
        USE_THIS_CV
    }

    fun setUpdated(updated: Boolean) {
        this.updated = updated
    }

    fun setDownloaded(downloaded: Boolean) {
        this.downloaded = downloaded
    }

    fun isDownloaded(): Boolean = downloaded
}
