/*
 * Pull-to-refresh on the club page empties both the adapter and owner.activities before reloading,
 * which keeps the two in step. Load-more fetches the next page.
 */
package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class ClubDetailsRefreshListener implements XListViewListener {
	final ClubDetails owner;

	ClubDetailsRefreshListener(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void onRefresh() {
		owner.activityAdapter.clearItems();
		owner.activities.clear();
		owner.loadActivities();
		ClubDetails.activityList.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		owner.loadMoreActivities();
		ClubDetails.activityList.stopLoadMore();
	}

}
