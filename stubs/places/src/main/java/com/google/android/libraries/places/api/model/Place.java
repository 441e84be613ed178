/*
 * Stand-in for the Google Places SDK for Android, which no registry serves at the API this app
 * calls (the served 6.x lacks Place.Field.NAME and LAT_LNG). It holds only the members the app
 * calls. The Places service cannot be reached here, so the client answers searches and place
 * look-ups from the place list of stubs.places.PlaceList (/places/places.json).
 */
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/** A place as a look-up answers it, with the fields the request asked for. */
public abstract class Place {

    /** The fields a look-up can ask for. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG
    }

    @Nullable
    public abstract LatLng getLatLng();
}
