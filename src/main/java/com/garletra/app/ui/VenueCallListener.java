/*
 * Dialog button handler on VenuesDetails that starts a phone call to the venue's phone number.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class VenueCallListener implements DialogInterface.OnClickListener {

    final VenuesDetails venuesDetails;

    VenueCallListener(VenuesDetails venuesDetails) {
        this.venuesDetails = venuesDetails;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The CALL action dials at once without showing the dialer and needs the CALL_PHONE
        // permission.
        Intent intent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + venuesDetails.phone));
        venuesDetails.startActivity(intent);
    }

}
