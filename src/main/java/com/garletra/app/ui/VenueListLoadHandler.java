/*
 * Handles the first page of a venue search. It clears the current venues, fills both VenuesList's
 * venues list and the adapter with the parsed page, and ends the refresh animation.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.Venue;
import com.garletra.sa.parser.ResponseParser;

import java.util.List;

import org.json.JSONObject;

class VenueListLoadHandler extends JsonHttpResponseHandler {

    final VenuesList venuesList;

    VenueListLoadHandler(VenuesList venuesList) {
        this.venuesList = venuesList;
    }

    @Override
    protected void handleFailureMessage(Throwable error, String content) {
        venuesList.showToast("网络连接超时，请稍后再试！");
        venuesList.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        venuesList.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        venuesList.progressDialog.dismiss();
        List<Venue> venues = ResponseParser.parseVenues(response.toString());
        // Cleared even when the reply parses to null, so a failed parse leaves the list empty.
        venuesList.clearVenues();
        if (venues != null) {
            venuesList.venues.addAll(venues);
            venuesList.adapter.addVenues(venues);
            venuesList.venueListView.stopRefresh();

            // A short page means there is nothing more to load
            if (venues.size() < 10) {
                // Example: 7 results set the footer to state 0, while 10 results turn on pulling
                // for more.
                venuesList.venueListView.setFooterState(0);
            } else {
                venuesList.venueListView.setPullLoadEnable(true);
            }
        } else {
            venuesList.showToast("暂无数据");
            venuesList.venueListView.setFooterState(0);
            venuesList.venueListView.stopRefresh();
        }
    }

}
