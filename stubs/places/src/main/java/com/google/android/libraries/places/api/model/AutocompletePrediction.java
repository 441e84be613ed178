/*
 * Stand-in for the Google Places SDK for Android, which no registry serves at the API this app
 * calls (the served 6.x lacks Place.Field.NAME and LAT_LNG). It holds only the members the app
 * calls. The Places service cannot be reached here, so the client answers searches and place
 * look-ups from the place list of stubs.places.PlaceList (/places/places.json).
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

/** One suggestion of a place search: its place id and its texts (the style is not applied). */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getFullText(@Nullable CharacterStyle style) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }

    public SpannableString getPrimaryText(@Nullable CharacterStyle style) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(@Nullable CharacterStyle style) {
        return new SpannableString(secondaryText);
    }
}
