package com.garletra.app.ui;

import com.garletra.sa.widget.XListViewListener;

class MyCircleRefreshListener implements XListViewListener {

	final MyCircle circle;
	
	MyCircleRefreshListener(MyCircle circle) {
		
		this.circle = circle;
	}
	
	@Override
	public void onRefresh() {

		circle.resetPageNo();
		circle.loadCircles();
		circle.listView.setPullRefreshEnable(true);
		circle.listView.setPullLoadEnable(true);
		circle.listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {

		circle.loadMoreCircles();
		circle.listView.stopLoadMore();
	}

}
