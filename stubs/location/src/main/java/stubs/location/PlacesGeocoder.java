/*
 * Host stand-in for android.location.Geocoder, whose geocoding service a device has and this host
 * does not: a Robolectric shadow, registered in src/test/resources/robolectric.properties in place
 * of Robolectric's own (which answers no addresses). It answers getFromLocation, in the listener form
 * the app uses from API 33, from the place list of the Places stand-in (stubs.places.PlaceList):
 * the addresses of the places nearest the point, nearest first, with the fields the app reads.
 */
package stubs.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.places.PlaceList;

@Implements(Geocoder.class)
public class PlacesGeocoder {

    @Implementation(minSdk = 33)
    protected void getFromLocation(double latitude, double longitude, int maxResults,
            Geocoder.GeocodeListener listener) {
        List<Address> addresses = PlaceList.ALL.stream()
                .sorted(Comparator.comparingDouble(p -> metres(latitude, longitude, p)))
                .limit(maxResults)
                .map(p -> {
                    Address a = new Address(Locale.getDefault());
                    a.setAddressLine(0, p.addressLine);
                    a.setLocality(p.locality);
                    a.setAdminArea(p.adminArea);
                    a.setCountryName(p.countryName);
                    a.setPostalCode(p.postalCode);
                    return a;
                })
                .toList();
        listener.onGeocode(addresses);
    }

    private static float metres(double latitude, double longitude, PlaceList.Entry place) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, place.latitude, place.longitude, result);
        return result[0];
    }
}
