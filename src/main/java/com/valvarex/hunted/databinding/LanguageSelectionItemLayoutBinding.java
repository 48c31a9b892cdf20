/*
 * An abstract ViewBinding without members, leaving getRoot to subclasses.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class LanguageSelectionItemLayoutBinding implements ViewBinding {
}
