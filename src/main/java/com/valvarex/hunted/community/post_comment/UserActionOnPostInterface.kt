/*
 * Supplies the per-action texts and user name that the comment view displays and checks.
 */
package com.valvarex.hunted.community.post_comment

interface UserActionOnPostInterface {
    val hint: String
    val userName: String
    val actionType: String
    val buttonText: String
    val emptyCommentError: String
    val title: String
}
