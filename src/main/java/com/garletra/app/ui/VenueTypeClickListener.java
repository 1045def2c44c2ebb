/*
 * Handles taps on a venue type button in VenuesList. The button's view id, as a string, becomes
 * the selected type, and the highlight moves from the previous type button to this one.
 */
package com.garletra.app.ui;

import android.view.View;
import android.widget.Button;

class VenueTypeClickListener implements View.OnClickListener {

    final VenuesList venuesList;

    VenueTypeClickListener(VenuesList venuesList) {
        this.venuesList = venuesList;
    }

    @Override
    public void onClick(View v) {
        // Skipped when no type button has been recorded yet.
        if (venuesList.firstTypeButton != null) {
            venuesList.firstTypeButton
                    .setBackgroundResource(venuesList.getResources().getColor(
                            R.color.touming));
        }
        // The button id is the type id
        venuesList.type = String.valueOf(v.getId());

        v.setBackgroundResource(R.drawable.type_bg);
        venuesList.firstTypeButton = (Button) v;
    }

}
