/*
 * Handles pull-to-refresh and load-more on the activity comment list. Refresh empties the adapter
 * and reloads the comments, and load-more fetches further ones. Each path then stops its own list
 * indicator.
 */
package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class ActivityRefreshListener implements XListViewListener {
	final ActivityDetails owner;

	ActivityRefreshListener(ActivityDetails act) {
		this.owner = act;
	}

	@Override
	public void onRefresh() {
		owner.commentAdapter.clear();
		owner.loadComments();
		owner.commentListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		owner.loadMoreComments();
		owner.commentListView.stopLoadMore();
	}

}
