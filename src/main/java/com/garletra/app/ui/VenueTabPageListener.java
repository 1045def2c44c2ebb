package com.garletra.app.ui;

import android.support.v4.view.bn;
import android.widget.RadioButton;

class VenueTabPageListener implements bn {

    final VenuesDetails venuesDetails;

    VenueTabPageListener(VenuesDetails venuesDetails) {
        this.venuesDetails = venuesDetails;
    }

    // Checks the indicator matching the selected page
    @Override
    public void a(int position) {
        ((RadioButton) (venuesDetails.pageIndicators.get(position))).setChecked(true);
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int state) {
    }

}
