// Stands in for the Places SDK's AutocompleteSupportFragment (see api/Places.java): a search box whose
// drop-down lists the stand-in client's predictions; picking one fetches the place for the listener.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.R;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private final List<AutocompletePrediction> predictions = new ArrayList<>();
    private List<Place.Field> placeFields = new ArrayList<>();
    private String country;
    private CharSequence text;
    private PlaceSelectionListener listener;
    private AutoCompleteTextView searchView;
    private boolean settingText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search box is an inline AutoCompleteTextView with its own drop-down here, whereas
        // the Places SDK's fragment opens its own autocomplete screen when it is tapped.
        searchView = new AutoCompleteTextView(requireContext());
        searchView.setSingleLine(true);
        searchView.setThreshold(1);
        searchView.setHint(R.string.places_autocomplete_search_hint);
        if (text != null) searchView.setText(text);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchView.isPerformingCompletion() || settingText) return;
                // No session token is set on the request here, unlike the Places SDK's widget,
                // which manages a session token itself across the queries and the fetch of the
                // chosen place.
                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                        .setQuery(s.toString()).setCountry(country).build();
                client().findAutocompletePredictions(request).addOnSuccessListener(response -> {
                    predictions.clear();
                    predictions.addAll(response.getAutocompletePredictions());
                    List<String> names = new ArrayList<>();
                    for (AutocompletePrediction p : predictions) names.add(p.getFullText(null).toString());
                    searchView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, names));
                    if (!names.isEmpty() && searchView.hasFocus()) searchView.showDropDown();
                });
            }
        });
        searchView.setOnItemClickListener((parent, view, position, id) -> {
            FetchPlaceRequest request = FetchPlaceRequest.newInstance(predictions.get(position).getPlaceId(), placeFields);
            client().fetchPlace(request)
                    .addOnSuccessListener(response -> {
                        if (listener != null) listener.onPlaceSelected(response.getPlace());
                    })
                    .addOnFailureListener(e -> {
                        if (listener != null) listener.onError(new Status(CommonStatusCodes.ERROR, e.getMessage()));
                    });
        });
        return searchView;
    }

    private PlacesClient client() {
        return Places.createClient(requireContext());
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
        return this;
    }

    public AutocompleteSupportFragment setCountry(String country) {
        this.country = country;
        return this;
    }

    public AutocompleteSupportFragment setText(CharSequence text) {
        this.text = text;
        if (searchView != null) {
            settingText = true;
            searchView.setText(text);
            settingText = false;
        }
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
