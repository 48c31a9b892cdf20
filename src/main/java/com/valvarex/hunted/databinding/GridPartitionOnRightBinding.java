/*
 * Abstract ViewBinding that declares nothing further; getRoot comes from subclasses.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class GridPartitionOnRightBinding implements ViewBinding {
}
