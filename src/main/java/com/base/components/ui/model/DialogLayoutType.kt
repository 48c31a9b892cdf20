/*
 * Enum of two dialog layout kinds: link and confirmation.
 */
package com.base.components.ui.model

enum class DialogLayoutType{
    LinkDialog,ConfirmationDialog
}
