/*
 * Declares an empty abstract type whose only role is implementing ViewBinding.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ThumbnailPreviewCvBinding implements ViewBinding {}
