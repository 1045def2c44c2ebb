/*
 * Appends the next page of venues to VenuesList's venues list and its adapter; a null parse is
 * shown as a toast saying everything has loaded.
 */
package com.garletra.app.ui;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Venue;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class VenueListMoreHandler extends JsonHttpResponseHandler {

    final VenuesList venuesList;

    VenueListMoreHandler(VenuesList venuesList) {
        this.venuesList = venuesList;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(JSONObject response) {
        List<Venue> venues = ResponseParser.parseVenues(response.toString());
        if (venues != null) {
            // The adapter is still updated when venues is null.
            if (venuesList.venues != null) {
                venuesList.venues.addAll(venues);
            }
            venuesList.adapter.addVenues(venues);
            // Tells the list view to rebuild its rows from the adapter.
            venuesList.adapter.notifyDataSetInvalidated();
        } else {
            Toast.makeText(venuesList.context, "已加载完！", Toast.LENGTH_LONG)
                    .show();
        }
    }

}
