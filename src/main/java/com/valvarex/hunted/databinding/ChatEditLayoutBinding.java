/*
 * Declares an abstract ViewBinding type with no members or view fields.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ChatEditLayoutBinding implements ViewBinding {
}
