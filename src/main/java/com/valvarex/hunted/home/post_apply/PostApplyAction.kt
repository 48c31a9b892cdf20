/*
 * Lists three post-apply actions: continue search, view application, change job selection.
 */
package com.valvarex.hunted.home.post_apply

enum class PostApplyAction {
    CONTINUE_SEARCH, VIEW_MY_APPLICATION,JOB_SELECTION_CHANGED
}
