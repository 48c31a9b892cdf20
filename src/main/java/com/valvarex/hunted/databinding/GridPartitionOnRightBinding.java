package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or methods. No layout is bound through this type.
 */
public final class GridPartitionOnRightBinding implements ViewBinding {
}
