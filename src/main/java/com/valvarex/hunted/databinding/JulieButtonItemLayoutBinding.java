/*
 * Declares an abstract ViewBinding subtype with an empty body; concrete subclasses must supply
 * getRoot.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class JulieButtonItemLayoutBinding implements ViewBinding {}
