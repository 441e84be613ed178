/*
 * Part of the Places stand-in (stubs/places): the list of places it answers from, read with Gson from
 * /places/places.json on the class path (stubs/places/src/main/resources). The geocoder stand-in
 * (stubs/location) answers from the same list.
 */
package stubs.places;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class PlaceList {
    private PlaceList() {
    }

    /** One place of the list, with its postal address. */
    public static final class Entry {
        public String name;
        public String secondary;
        public String countryCode;
        public double latitude;
        public double longitude;
        public String addressLine;
        public String locality;
        public String adminArea;
        public String countryName;
        public String postalCode;

        /** The place id: the name's words and the country code, lower case, joined by dashes. */
        public String id() {
            return (name + " " + countryCode).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
        }
    }

    public static final List<Entry> ALL = load();

    private static List<Entry> load() {
        try (InputStream in = PlaceList.class.getResourceAsStream("/places/places.json")) {
            if (in == null) throw new IllegalStateException("/places/places.json is not on the class path");
            List<Entry> places = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<Entry>>() {}.getType());
            return Collections.unmodifiableList(places);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
