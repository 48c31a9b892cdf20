/*
 * Callback contract for place selection and clearing, plus the key events inherited from
 * KeyHandlerInterface.
 */
package com.valvarex.hunted.places.base;

import com.base.components.interfaces.KeyHandlerInterface;

public interface PlaceSelectionListener<T> extends KeyHandlerInterface {

    void onPlaceSelected(Object object);

    void onPlaceSelectionCleared();
}
