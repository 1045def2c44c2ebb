/*
 * Paged list of circle posts for the current user, four per request, with pull-to-refresh and
 * load-more driven by a listener that is given this activity. onCreate registers the activity with
 * App so App's finishing methods include it, and the back key asks to log out instead of closing
 * the screen.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.CircleAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.Dynamic;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.List;

/*
 * 趣圈动态列表
 */
public class CircleListActivity extends BaseActivity{
	
	XListView listView;
	CircleAdapter adapter;
	Dynamic selectedItem;
	List circles;
    /**
     * Starts at 0, but loadCircles sets it to 1 before the first request.
     */
    int page = 0;
    private AdapterView.OnItemClickListener itemClickListener = new CircleItemClickListener(this);
    private XListViewListener listViewListener = new CircleListRefreshListener(this);
	private void initViews(){
    	adapter = new CircleAdapter(context, imageLoader, imageOptions, httpClient, progressDialog, alertBuilder);
    	listView = (XListView)findViewById(R.id.circle_list);
    	listView.setOnItemClickListener(itemClickListener);
    	listView.setXListViewListener(listViewListener);
    	listView.setPullRefreshEnable(true);
    	listView.setPullLoadEnable(true);
		listView.setAdapter(adapter);
		loadCircles();
	}
    
	final void loadCircles(){
    	page = 1;
    	RequestParams params = new RequestParams();
    	params.put("userid", AppConfig.userId);
		params.put("limit","4");
		params.put("start", page + "");
		httpClient.post(AppConfig.dynamicMoodsUrl, params,new CircleListLoadHandler(this));
	}
	
	final void clearCircles(){
		// Clears the adapter only when circles is non-null, then drops the list.
		if(circles != null){
			circles = null;
			adapter.clearItems();
		}
	}
	
	/**
	 * 加载更多内容
	 */
	final void loadNextPage(){
		page++;
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		params.put("limit", "4");
		// start = (page - 1) * 4 + 1: page 2 asks from record 5, page 3 from record 9.
		params.put("start",((page - 1) * 4 + 1)+"");
		httpClient.post(AppConfig.dynamicMoodsUrl, params,new CircleListMoreHandler(this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.searchButton://发布动态
			startActivity(new Intent(context, IssueDynamicActivity.class));
			break;
		}
		super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.circle_list_activity);
		App.getInstance().addActivity(this);
		setTitleText(getString(R.string.circle));
		setRightButtonIcon(R.drawable.issue_icon);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// The back key calls confirmLogout and is consumed; any other key returns false without
		// calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmLogout();
			flag = true;
		} 
		return flag;
	}
}
