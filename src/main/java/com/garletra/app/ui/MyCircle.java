/*
 * Lists the user's own circle posts four at a time in a pull-to-refresh list. loadFirstPage and
 * loadNextPage post to the same url but use different handlers, one for refresh and one for load
 * more. page tracks how many pages have been requested. The static needRefresh flag lets other
 * code ask for a reload, which onResume performs once and then clears.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动圈
 */

public class MyCircle extends BaseActivity {
	
	XListView circleListView;
	int page = 1;
	List circles = new ArrayList();
	com.garletra.sa.adapter.CircleAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new MyCircleItemClickListener(this);
    /**
     * Static, so it is shared by every instance and outlives this activity; onResume resets it to
     * false before reloading.
     */
    public static boolean needRefresh = false;
    private XListViewListener refreshListener = new MyCircleRefreshListener(this);
    
    private void initViews() {
    	setTitleText(getString(R.string.my_circle));
    	showBackButton();
    	setRightButtonIcon(R.drawable.issue_icon);
    	
    	adapter = new com.garletra.sa.adapter.CircleAdapter(this, imageLoader, imageOptions, httpClient, progressDialog, alertBuilder);
        circleListView = (XListView) findViewById(R.id.my_circle_list);
        circleListView.setOnItemClickListener(itemClickListener);
        
        // 设置XListView的刷新监听
        circleListView.setXListViewListener(refreshListener);

        // 允许下拉刷新
        circleListView.setPullRefreshEnable(true);

        // 允许加载数据
        circleListView.setPullLoadEnable(true);
        circleListView.setAdapter(adapter);
        
        loadFirstPage();
    }
    
    final void loadFirstPage() {
    	this.page = 1;
    	
    	RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        params.put("limit", "4");
        // For the first page start is 1, which matches the offset formula in loadNextPage.
        params.put("start", String.valueOf(this.page));
        httpClient.post(AppConfig.ownDynamicMoodUrl, params, new MyCircleRefreshHandler(this));
    }
    
    final void loadNextPage() {
    	page++;
    	RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        params.put("limit", "4");
        // start is a 1-based item offset: page 2 gives (2 - 1) * 4 + 1 = 5, and page 3 gives 9;
        // page is incremented before the request, whether or not it succeeds.
        params.put("start", String.valueOf((page - 1) * 4 + 1));
        httpClient.post(AppConfig.ownDynamicMoodUrl, params, new MyCircleLoadMoreHandler(this));
    }
    
    /**
     * Clears the adapter only when circles is non-null; the list starts as an empty ArrayList, so
     * the first call always clears.
     */
    final void clearCircles() {
    	if (circles != null) {
			circles = null;
    		adapter.clearItems();
		}
    }
    
	@Override
	public void onClick(View v) {
        if (v.getId() == R.id.searchButton) {
	        // 跳转到发布动态界面
	        Intent mainIntent = new Intent(context, IssueDynamicActivity.class);
	        startActivity(mainIntent);
        }
        
		super.onClick(v);
	}

	/** Called when the activity is first created. */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.my_circle);
		
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
		    needRefresh = false;
		    adapter.clearItems();
		    // The adapter is emptied before the reload so the refresh handler starts from an empty
		    // list.
		    circles = null;
		    loadFirstPage();
		}
	}
}
