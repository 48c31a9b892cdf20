/*
 * Declares four public, mutable view fields with no initial values; getRoot and assignment of the
 * fields are left to subclasses.
 */
package com.valvarex.hunted.databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valvarex.hunted.ui.CustomEditText;

public abstract class JulieWorkExperienceGroupLayoutBinding implements ViewBinding {
  public CustomEditText customEdit;

  public AppCompatEditText editTextA;

  public MaterialButton deleteButton;

  public AppCompatEditText editTextB;
}
