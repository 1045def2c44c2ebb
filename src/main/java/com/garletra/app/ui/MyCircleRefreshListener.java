/*
 * Pull callbacks for MyCircle's list: refresh clears the list and reloads the first page, and
 * load-more fetches the next page.
 */
package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class MyCircleRefreshListener implements XListViewListener {

	final MyCircle circle;
	
	MyCircleRefreshListener(MyCircle circle) {
		
		this.circle = circle;
	}
	
	@Override
	public void onRefresh() {

		circle.clearCircles();
		circle.loadFirstPage();
		circle.circleListView.setPullRefreshEnable(true);
		// Re-enabled here because MyCircleLoadMoreHandler turns load-more off when a page parses
		// to null.
		circle.circleListView.setPullLoadEnable(true);
		circle.circleListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {

		circle.loadNextPage();
		circle.circleListView.stopLoadMore();
	}

}
