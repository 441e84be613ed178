/*
 * Stand-in for the Google Places SDK for Android, which no registry serves at the API this app
 * calls (the served 6.x lacks Place.Field.NAME and LAT_LNG). It holds only the members the app
 * calls. The Places service cannot be reached here, so the client answers searches and place
 * look-ups from the place list of stubs.places.PlaceList (/places/places.json).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.places.PlaceList;

/** Answers place searches and look-ups. */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    /**
     * The client Places.createClient gives here: it answers from the place list. A search finds the
     * places of the asked countries whose texts hold every word of the query as the start of a word;
     * a look-up answers the place with its coordinates, or fails as the SDK does for an unknown id.
     * A cancelled request fails as cancelled.
     */
    final class FromPlaceList implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                FindAutocompletePredictionsRequest request) {
            if (request.getCancellationToken() != null
                    && request.getCancellationToken().isCancellationRequested()) {
                return Tasks.forCanceled();
            }
            List<String> query = words(request.getQuery());
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (PlaceList.Entry p : PlaceList.ALL) {
                List<String> texts = words(p.name + " " + p.secondary);
                boolean inCountries = request.getCountries().isEmpty() || request.getCountries().stream()
                        .anyMatch(p.countryCode::equalsIgnoreCase);
                if (!query.isEmpty() && inCountries
                        && query.stream().allMatch(q -> texts.stream().anyMatch(t -> t.startsWith(q)))) {
                    predictions.add(new AutocompletePrediction(p.id(), p.name, p.secondary));
                }
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (PlaceList.Entry p : PlaceList.ALL) {
                if (p.id().equals(request.getPlaceId())) {
                    LatLng latLng = new LatLng(p.latitude, p.longitude);
                    return Tasks.forResult(new FetchPlaceResponse(new Place() {
                        @Override
                        public LatLng getLatLng() {
                            return latLng;
                        }
                    }));
                }
            }
            // 9013 is the SDK's PlacesStatusCodes.NOT_FOUND.
            return Tasks.forException(new ApiException(new Status(9013,
                    "NOT_FOUND: no place has the id " + request.getPlaceId())));
        }

        /** The words of a text, lower case. */
        private static List<String> words(String text) {
            List<String> words = new ArrayList<>();
            for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!w.isEmpty()) words.add(w);
            }
            return words;
        }
    }
}
