/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valvarex.hunted.community.post_comment

class CommentViewModel
