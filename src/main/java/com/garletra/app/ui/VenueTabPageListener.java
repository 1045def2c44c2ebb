/*
 * Keeps a row of radio-button indicators in step with the pager in VenuesDetails: selecting page n
 * checks entry n of pageIndicators, so that list needs an entry for each page index.
 */
package com.garletra.app.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class VenueTabPageListener implements ViewPager.OnPageChangeListener {

    final VenuesDetails venuesDetails;

    VenueTabPageListener(VenuesDetails venuesDetails) {
        this.venuesDetails = venuesDetails;
    }

    // Checks the indicator matching the selected page
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) (venuesDetails.pageIndicators.get(position))).setChecked(true);
    }

    /**
     * Scroll callbacks are left empty because only the selected page matters.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
