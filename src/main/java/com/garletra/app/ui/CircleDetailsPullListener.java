/*
 * Hooks pull-to-refresh and load-more on a CircleDetails comment list to its comment loading
 * calls.
 */
package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class CircleDetailsPullListener implements XListViewListener {

	final CircleDetails circleDetails;

	CircleDetailsPullListener(CircleDetails circledetails) {
		super();
		circleDetails = circledetails;
	}
	@Override
	public void onRefresh() {
		circleDetails.loadComments();
		// The indicator is stopped right after the load call, not when its response arrives.
		circleDetails.commentList.stopRefresh();
		
	}

	@Override
	public void onLoadMore() {
		circleDetails.loadMoreComments();
		circleDetails.commentList.stopLoadMore();
	}

}
