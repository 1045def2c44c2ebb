/*
 * Pull-to-refresh clears and reloads the circle list, then re-enables load-more, which
 * CircleListMoreHandler may have turned off. Load-more requests the next page.
 */
package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class CircleListRefreshListener implements XListViewListener {
	final CircleListActivity owner;

	CircleListRefreshListener(CircleListActivity act) {
		this.owner = act;
	}

	@Override
	public void onRefresh() {
		owner.clearCircles();
		owner.loadCircles();
		owner.listView.setPullLoadEnable(true);
		owner.listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		owner.loadNextPage();
		owner.listView.stopLoadMore();
	}

}
