/*
 * Handles pull gestures on the venue list. Refresh empties venues and the adapter, then reloads
 * using the current name, area and type filters; load-more fetches the next page.
 */
package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class VenueListRefreshListener implements XListViewListener {

    final VenuesList venuesList;

    VenueListRefreshListener(VenuesList venuesList) {
        this.venuesList = venuesList;
    }

    @Override
    public void onRefresh() {
        venuesList.venues.clear();
        venuesList.adapter.clear();
        venuesList.adapter.notifyDataSetInvalidated();
        venuesList.loadVenues(venuesList.name, venuesList.area, venuesList.type);
    }

    @Override
    public void onLoadMore() {
        venuesList.loadMoreVenues();
        venuesList.venueListView.stopLoadMore();
    }

}
