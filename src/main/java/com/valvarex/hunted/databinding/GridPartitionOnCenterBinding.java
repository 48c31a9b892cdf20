/*
 * Abstract ViewBinding with an empty body; subclasses provide getRoot.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class GridPartitionOnCenterBinding implements ViewBinding {
}
