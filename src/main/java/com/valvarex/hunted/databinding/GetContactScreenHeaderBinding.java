/*
 * Abstract ViewBinding type that adds nothing; a subclass must implement getRoot.
 */
package com.valvarex.hunted.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class GetContactScreenHeaderBinding implements ViewBinding {
}
