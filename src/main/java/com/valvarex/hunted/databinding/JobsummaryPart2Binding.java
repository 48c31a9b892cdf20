/*
 * Declares an abstract ViewBinding type that adds no members or behaviour.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class JobsummaryPart2Binding implements ViewBinding {}
