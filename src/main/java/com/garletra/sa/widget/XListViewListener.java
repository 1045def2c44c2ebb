/*
 * Callbacks XListView makes when a refresh or a load-more starts.
 */
package com.garletra.sa.widget;

/**
 * 下拉刷新 / 上拉加载更多的回调
 */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
