/*
 * Stand-in for the Google Places SDK for Android, which no registry serves at the API this app
 * calls (the served 6.x lacks Place.Field.NAME and LAT_LNG). It holds only the members the app
 * calls. The Places service cannot be reached here, so the client finds no places: searches
 * answer no predictions and place look-ups fail.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/** Answers place searches and look-ups. */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    /**
     * The client Places.createClient gives here: the Places service cannot be reached, so a search
     * finds no predictions and a look-up fails with a network error (a cancelled request fails as
     * cancelled).
     */
    final class Unreachable implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                FindAutocompletePredictionsRequest request) {
            if (request.getCancellationToken() != null
                    && request.getCancellationToken().isCancellationRequested()) {
                return Tasks.forCanceled();
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(Collections.emptyList()));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR,
                    "Place " + request.getPlaceId() + " not found: the Places service cannot be reached")));
        }
    }
}
