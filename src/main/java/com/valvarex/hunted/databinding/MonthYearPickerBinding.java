/*
 * Declares no members; any concrete subclass must implement ViewBinding.getRoot.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class MonthYearPickerBinding implements ViewBinding {
}
