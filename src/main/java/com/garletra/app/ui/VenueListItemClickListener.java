/*
 * Opens VenuesDetails for the tapped venue and passes its id under the lowercase id extra.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VenueListItemClickListener implements AdapterView.OnItemClickListener {

    final VenuesList venuesList;

    VenueListItemClickListener(VenuesList venuesList) {
        this.venuesList = venuesList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(venuesList.context, VenuesDetails.class);
        // position - 1 skips the list header
        intent.putExtra("id", venuesList.venues.get(position - 1).getId());
        venuesList.startActivity(intent);
    }
}
