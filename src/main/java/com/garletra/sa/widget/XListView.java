/*
 * ListView with a pull-down refresh header and a load-more footer, both TextViews that are shown
 * or hidden by changing their height. dispatchTouchEvent tracks the drag before passing each event
 * on and decides on release. Load-more can also start from a footer tap or when scrolling stops at
 * the bottom. Starts are reported through XListViewListener, and callers end them with stopRefresh
 * and stopLoadMore. refreshing blocks new pulls during a refresh, and footerState 2 blocks the
 * gesture and scroll paths during a load.
 */
package com.garletra.sa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头部和加载更多尾部的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	/**
	 * Indexed by footerState, so setFooterState accepts only 0, 1 or 2; any other value throws.
	 */
	private static final String[] FOOTER_TEXTS = { "查看更多", "松开载入更多", "正在加载..." };

	private TextView headerView;
	private TextView footerView;
	private XListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private int footerState;
	private float lastY;
	private float pullDown;
	private float pullUp;
	private int threshold;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This must be set before newRow runs, since row padding is threshold / 4; at density 2.0
		// threshold is 120 and the padding is 30.
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = newRow(context);
		footerView = newRow(context);
		footerView.setOnClickListener(this);
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
		setFooterState(0);
		setOnScrollListener(this);
	}

	private TextView newRow(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, threshold / 4, 0, threshold / 4);
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		return view;
	}

	private void setRowHeight(View view, int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			stopRefresh();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		setFooterState(0);
	}

	/** 0 普通, 1 松开加载, 2 正在加载 */
	public void setFooterState(int state) {
		footerState = state;
		footerView.setText(FOOTER_TEXTS[state]);
		// Every state change also reapplies visibility: the footer wraps its text while load-more
		// is on and is collapsed to 0 otherwise.
		setRowHeight(footerView, pullLoadEnable ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
	}

	public void stopRefresh() {
		refreshing = false;
		setRowHeight(headerView, 0);
	}

	public void stopLoadMore() {
		setFooterState(0);
	}

	private void startRefresh() {
		refreshing = true;
		headerView.setText("正在刷新...");
		setRowHeight(headerView, threshold);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		setFooterState(2);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private boolean canLoadMore() {
		return pullLoadEnable && footerState != 2 && pullDown == 0;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
			pullDown = 0;
			pullUp = 0;
		} else if (action == MotionEvent.ACTION_MOVE) {
			// Halving the finger movement gives the pull its resistance: a 300px drag down grows
			// the header by 150, which passes a 120px threshold and shows release-to-refresh.
			float delta = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (delta > 0 || pullDown > 0)) {
				pullDown = Math.max(0, pullDown + delta);
				headerView.setText(pullDown > threshold ? "松开刷新" : "下拉刷新");
				setRowHeight(headerView, (int) pullDown);
				setSelection(0);
			} else if (canLoadMore() && getFirstVisiblePosition() == 0 && getLastVisiblePosition() == getCount() - 1
					&& (delta < 0 || pullUp > 0)) {
				// Reached only when the first and last rows are both visible, so the whole list
				// fits on screen; longer lists load more from onScrollStateChanged. Dragging up
				// makes delta negative, so pullUp grows.
				pullUp = Math.max(0, pullUp - delta);
				setFooterState(pullUp > threshold ? 1 : 0);
			}
		}
		boolean handled = super.dispatchTouchEvent(ev);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A header pulled past the threshold stays open at threshold height while refreshing;
			// a shorter pull collapses it unless a refresh is already showing.
			if (pullDown > threshold) {
				startRefresh();
			} else if (pullDown > 0 && !refreshing) {
				setRowHeight(headerView, 0);
			}
			// canLoadMore is checked before pullDown is reset, so a gesture that pulled the header
			// down never also loads more.
			if (pullUp > threshold && canLoadMore()) {
				startLoadMore();
			}
			pullDown = 0;
			pullUp = 0;
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		if (pullLoadEnable) {
			startLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 用户滚动停在列表底部时加载更多 (布局引起的onScroll不算)
		if (scrollState == SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0
				&& getLastVisiblePosition() == getCount() - 1 && canLoadMore()) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
