/*
 * Handles taps on an area filter button in VenuesList. The tapped button's text becomes the
 * selected area, and the highlight moves from the previous area button to this one.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.Button;

class VenueAreaClickListener implements View.OnClickListener {

    final VenuesList venuesList;

    VenueAreaClickListener(VenuesList venuesList) {
        this.venuesList = venuesList;
    }

    @Override
    public void onClick(View v) {
        venuesList.area = ((Button) v).getText().toString();

        // Skipped when no area button has been recorded yet.
        if (venuesList.allAreaButton != null) {
            venuesList.allAreaButton
                    .setBackgroundResource(venuesList.getResources().getColor(
                            R.color.touming));
        }
        v.setBackgroundResource(R.drawable.type_bg);
        venuesList.allAreaButton = (Button) v;
        venuesList.area = venuesList.allAreaButton.getText().toString();
    }

}
