/*
 * Drives pull-to-refresh and paging for the club list.
 */
package com.garletra.app.ui;

import com.loopj.android.http.RequestParams;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListViewListener;

class ClubListRefreshListener implements XListViewListener {
	final ClubActivityList owner;

	ClubListRefreshListener(ClubActivityList act) {
		this.owner = act;
	}

	@Override
	public void onRefresh() {
		// Refresh reloads the list with the current type and keyword.
		owner.loadClubs(owner.typeId, owner.keyword);
		owner.clubList.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		// pageStart is 1-based. After the increment, start = (pageStart - 1) * 10 + 1, so going
		// from page 1 to page 2 sends start 11 with limit 10.
		owner.pageStart++;
		RequestParams params = new RequestParams();
		params.put("type", owner.typeId);
		params.put("name", owner.keyword);
		// Each page repeats the current type, keyword and area filters so that it matches the
		// first load.
		params.put("area", owner.areaName);
		params.put("limit", "10");
		params.put("start", String.valueOf(((owner.pageStart - 1) * 10) + 1));
		owner.httpClient.post(AppConfig.serverBase + "appclub/getClubs.action", params, new ClubListPageHandler(this));

	}

}
