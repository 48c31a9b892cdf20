/*
 * Callback for upload events: start, progress counts, a JSON success response, or error strings.
 */
package com.valvarex.hunted.helpers.file_uploader

import com.google.gson.JsonElement

interface FileUploaderCallback {
    fun onStart()
    fun onSuccess(response: JsonElement?)
    fun onProgress(count: Int, index: Int, total: Int)
    fun onFailure(error: Array<String>)
}
