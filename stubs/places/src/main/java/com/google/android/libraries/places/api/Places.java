/*
 * Stand-in for the Google Places SDK for Android, which no registry serves at the API this app
 * calls (the served 6.x lacks Place.Field.NAME and LAT_LNG). It holds only the members the app
 * calls. The Places service cannot be reached here, so the client answers searches and place
 * look-ups from the place list of stubs.places.PlaceList (/places/places.json).
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/** Entry point of the SDK: makes the client that answers place searches and look-ups. */
public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient.FromPlaceList();
    }
}
