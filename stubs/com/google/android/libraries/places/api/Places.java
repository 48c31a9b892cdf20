// Stands in for the Google Places SDK (com.google.android.libraries.places), whose resources do not
// compile with aapt v1: a client whose predictions and places come from the short place list below.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.text.SpannableString;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    // id, name, region, country (ISO 3166-1 alpha-2), latitude, longitude
    private static final Object[][] PLACES = {
            {"gb-london", "London", "UK", "GB", 51.5074, -0.1278},
            {"gb-manchester", "Manchester", "UK", "GB", 53.4808, -2.2426},
            {"gb-birmingham", "Birmingham", "UK", "GB", 52.4862, -1.8904},
            {"gb-leeds", "Leeds", "UK", "GB", 53.8008, -1.5491},
            {"gb-liverpool", "Liverpool", "UK", "GB", 53.4084, -2.9916},
            {"gb-bristol", "Bristol", "UK", "GB", 51.4545, -2.5879},
            {"gb-glasgow", "Glasgow", "UK", "GB", 55.8642, -4.2518},
            {"gb-edinburgh", "Edinburgh", "UK", "GB", 55.9533, -3.1883},
            {"gb-cardiff", "Cardiff", "UK", "GB", 51.4816, -3.1791},
            {"gb-leicester", "Leicester", "UK", "GB", 52.6369, -1.1398},
            {"us-new-york", "New York", "NY, USA", "US", 40.7128, -74.0060},
            {"us-los-angeles", "Los Angeles", "CA, USA", "US", 34.0522, -118.2437},
            {"us-chicago", "Chicago", "IL, USA", "US", 41.8781, -87.6298},
            {"us-houston", "Houston", "TX, USA", "US", 29.7604, -95.3698},
            {"us-boston", "Boston", "MA, USA", "US", 42.3601, -71.0589},
            {"us-newark", "Newark", "NJ, USA", "US", 40.7357, -74.1724},
    };
    private static boolean initialized;

    private Places() {
    }

    /**
     * The context and the key are ignored here, whereas the real SDK sends the key with its
     * requests to the Places service.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
                // Only name prefixes in the fixed list are matched, filtered by country, and the
                // task is already finished; the real client asks the Places service over the
                // network, so its task completes later.
                String query = request.getQuery().trim().toLowerCase(Locale.ROOT);
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Object[] p : PLACES) {
                    boolean inCountry = request.getCountry() == null || request.getCountry().equalsIgnoreCase((String) p[3]);
                    if (inCountry && !query.isEmpty() && ((String) p[1]).toLowerCase(Locale.ROOT).startsWith(query))
                        predictions.add(new AutocompletePrediction((String) p[0], new SpannableString((String) p[1]), new SpannableString((String) p[2])));
                }
                return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                for (Object[] p : PLACES) {
                    if (p[0].equals(request.getPlaceId()))
                        return Tasks.forResult(new FetchPlaceResponse(new Place((String) p[0], (String) p[1], new LatLng((Double) p[4], (Double) p[5]))));
                }
                return Tasks.forException(new IllegalArgumentException("Place not found: " + request.getPlaceId()));
            }
        };
    }
}
