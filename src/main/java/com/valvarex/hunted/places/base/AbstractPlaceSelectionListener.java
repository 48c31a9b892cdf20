package com.valvarex.hunted.places.base;

/**
 * Empty defaults, so subclasses need only implement onPlaceSelected.
 */
public abstract class AbstractPlaceSelectionListener<T> implements PlaceSelectionListener {

    @Override
    public void onPlaceSelectionCleared() {

    }

    @Override
    public void onKeyboardOpened() {

    }

    @Override
    public void onKeyboardClosed() {

    }
}
