/*
 * Declares an abstract ViewBinding type with no members of its own.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class JobalertViewholderBinding implements ViewBinding {}
