// Stands in for the Places SDK's AutocompletePrediction (see api/Places.java).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId;
    private final SpannableString primaryText;
    private final SpannableString secondaryText;

    public AutocompletePrediction(String placeId, SpannableString primaryText, SpannableString secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The matchStyle argument is ignored here and the text comes back unstyled, unlike the Places
     * SDK, which applies that style to the parts of the text that match the query.
     */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return primaryText;
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return secondaryText;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText + ", " + secondaryText);
    }
}
