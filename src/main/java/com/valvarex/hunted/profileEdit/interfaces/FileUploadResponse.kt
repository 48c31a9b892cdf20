/*
 * Upload result callbacks; both default to no-ops, so implementers override either one.
 */
package com.valvarex.hunted.profileEdit.interfaces

interface FileUploadResponse {
    fun onUploadSuccess(url: String) {

    }
    fun onUploadFailure(error: String) {

    }
}
