/*
 * Loads one venue's details for VenuesDetails. A progress dialog shows while it waits, a parsed
 * VenueDetail is passed to showVenue, and a failed request ends with a timeout toast.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.garletra.sa.model.VenueDetail;
import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class VenueDetailHandler extends JsonHttpResponseHandler {

    final VenuesDetails venuesDetails;

    VenueDetailHandler(VenuesDetails venuesDetails) {
        this.venuesDetails = venuesDetails;
    }

    @Override
    protected void handleFailureMessage(Throwable error, String content) {
        venuesDetails.showToast("网络连接超时，请稍后再试！");
        venuesDetails.progressDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        venuesDetails.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The dialog is closed before parsing, so it goes away whatever the parse returns.
        venuesDetails.progressDialog.dismiss();
        VenueDetail venueDetail = ResponseParser.parseVenueDetail(response
                .toString());
        // A null parse leaves the screen as it was and only logs the raw reply.
        if (venueDetail != null) {
            venuesDetails.showVenue(venueDetail);
        } else {
            Log.e("场馆信息", response.toString());
        }
    }
}
