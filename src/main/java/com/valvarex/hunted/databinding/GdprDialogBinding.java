/*
 * Declares an abstract, memberless ViewBinding type; concrete subclasses implement getRoot.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class GdprDialogBinding implements ViewBinding {
}
