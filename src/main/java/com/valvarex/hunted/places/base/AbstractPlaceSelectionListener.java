/*
 * Gives empty defaults for the clearing, back-key and IME-action callbacks, leaving
 * onPlaceSelected to subclasses.
 */
package com.valvarex.hunted.places.base;

public abstract class AbstractPlaceSelectionListener<T> implements PlaceSelectionListener {

    @Override
    public void onPlaceSelectionCleared() {

    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void onImeAction() {

    }
}
