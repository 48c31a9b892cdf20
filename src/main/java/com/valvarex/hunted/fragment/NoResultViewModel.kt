/*
 * Exposes a NoResultModel's title, icon id, heading and message to NoResultFragment, reading the
 * model on each call.
 */
package com.valvarex.hunted.fragment

import androidx.lifecycle.ViewModel
import java.io.Serializable

class NoResultViewModel(private val model: NoResultModel) : ViewModel(), Serializable {

    fun getErrorMessage() = model.getErrorMessage()

    fun getErrorMessageHeader() = model.getErrorMessageHeader()

    fun getIconUrl() = model.getIconUrl()

    fun getTitle() = model.getTitle()
}
