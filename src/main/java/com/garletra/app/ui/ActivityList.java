/*
 * Lists activities by day under four date tabs (today, the next two days and a later bucket), with
 * a filter popup for type and area and an update check at start-up. Requests go through
 * loadActivities or loadMoreActivities, which read the shared filter fields date, currentFlag,
 * activityType and area; separate handler classes process the responses. When a tab's cached list
 * field is non-null, switching to that tab refills the adapter from it instead of requesting
 * again. clearCachedLists drops those caches, and onResume does so and then reloads.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ActivityListAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class ActivityList extends BaseActivity implements View.OnClickListener {

	XListView activityListView;
	ActivityListAdapter adapter;
	ProgressBar progressBar;
	View footerView;
	TextView footerText;
	String apkUrl;
	AlertDialog.Builder dialogBuilder;
	AlertDialog alertDialog;
	/**
	 * Per-tab result caches; onListener reads them, and they are filled outside this class.
	 */
	List<Map<String, String>> currentList;
	List<Map<String, String>> todayList;
	List<Map<String, String>> tomorrowList;
	List<Map<String, String>> dayAfterList;
	List<Map<String, String>> laterList;
	Button allTypeButton;
	Button allAreaButton;
	private String[] typeNames;
	private LinearLayout tabParent;
	private LinearLayout selectedTab;
	private LinearLayout typeLayout;
	private LinearLayout areaLayout;
	private PopupWindow filterPopup;
	private LinearLayout.LayoutParams tabLayoutParams;
	private LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	/** 1：今天 2：明天 3：后天 */
	int currentTab = 1;

	/**
	 * Page number for paging; loadActivities resets it to 1 and loadMoreActivities increments it.
	 */
	private int pageCount = 0;
	public String activityType = "";

	public String area = "";
	/**
	 * Static so the download code can read it across classes; DownloadHandler treats a value above
	 * 99 as finished.
	 */
	public static int progress;// 下载进度
	/**
	 * "1" for the first three date tabs and "0" for the fourth, sent as "isdate".
	 */
	String currentFlag = "1";
	/**
	 * Request dates in yyyy-MM-dd form for today and the next three days, filled in initViews.
	 */
	private String[] dates = new String[4];
	private Date today = new Date();
	private Calendar calendar = new GregorianCalendar();
	private SimpleDateFormat dayFormat = new SimpleDateFormat("M月-d号");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.activity_tist);
		App.getInstance().addActivity(this);

		// The footer must be inflated before initViews, which takes the progress bar and text from
		// it.
		footerView = LayoutInflater.from(context).inflate(
				R.layout.layout_loadapk, null);

		initViews();
		checkUpdate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and goes to the logout prompt instead of finishing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmLogout();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Wraps an id and one int into a message for handler, which here is an AppUpdateHandler.
	 */
	void sendUiMessage(int messageId, int data) {
		Message message = new Message();
		message.what = messageId;
		message.arg1 = data;
		handler.sendMessage(message);
	}

	/**
	 * Date sent with list requests; it starts as dates[0] and onListener switches it per tab.
	 */
	private String date;

	/**
	 * Always requests the first page of 10; tab is passed to the response handler so it knows
	 * which tab the data belongs to.
	 */
	void loadActivities(final int tab, String isDate) {
		pageCount = 1;
		RequestParams params = new RequestParams();
		params.put("title", "");
		params.put("area", area);
		params.put("activitycharge", "");
		params.put("date", date);
		params.put("isdate", isDate);
		params.put("type", activityType);
		params.put("start", String.valueOf(pageCount));
		params.put("limit", "10");
		httpClient.post(AppConfig.activityListUrl, params,
				new ActivityListLoadHandler(this, tab));
	}

	private void initViews() {
		setTitleText(getString(R.string.activity_list));

		setRightButtonIcon(R.drawable.more_icon);

		typeNames = getResources().getStringArray(R.array.type_array);

		tabParent = (LinearLayout) findViewById(R.id.tab_parent);
		tabLayoutParams = (LinearLayout.LayoutParams) tabParent.getLayoutParams();
		// Fixes the tab bar height to a scaled 65 units.
		tabLayoutParams.height = App.scaleSize(65);

		adapter = new ActivityListAdapter(context, imageLoader, imageOptions);
		activityListView = (XListView) findViewById(R.id.activity_list);
		activityListView.setOnItemClickListener(itemClickListener);
		activityListView.setXListViewListener(listViewListener);
		activityListView.setPullRefreshEnable(true);
		activityListView.setPullLoadEnable(true);
		activityListView.setAdapter(adapter);

		// The first tab starts selected to match date = dates[0].
		selectedTab = (LinearLayout) findViewById(R.id.layout_1);
		selectedTab.setBackgroundResource(R.drawable.date_bg_selected);

		// The calendar moves forward one day before each later tab, so dates[3] is three days
		// after today, while the labels use the short month-day format.
		calendar.setTime(today);
		dates[0] = dateFormat.format(calendar.getTime());
		date = dates[0];
		((TextView) findViewById(R.id.date1)).setText(dayFormat.format(calendar
				.getTime()));

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		dates[1] = dateFormat.format(calendar.getTime());
		((TextView) findViewById(R.id.date2)).setText(dayFormat.format(calendar
				.getTime()));

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		dates[2] = dateFormat.format(calendar.getTime());
		((TextView) findViewById(R.id.date3)).setText(dayFormat.format(calendar
				.getTime()));

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		dates[3] = dateFormat.format(calendar.getTime());

		((TextView) findViewById(R.id.date4)).setText(dayFormat.format(calendar
				.getTime()));

		progressBar = (ProgressBar) footerView.findViewById(R.id.down_pb);
		footerText = (TextView) footerView.findViewById(R.id.tv);
	}

	/**
	 * Uses the current date and flag; going from page 1 to 2 gives start (2-1)*10+1 = 11.
	 */
	final void loadMoreActivities() {
		pageCount++;
		RequestParams params = new RequestParams();
		params.put("title", "");
		params.put("area", area);
		params.put("activitycharge", "");
		params.put("date", date);
		params.put("isdate", currentFlag);
		params.put("type", activityType);
		params.put("limit", "10");
		params.put("start", String.valueOf((pageCount - 1) * 10 + 1));
		httpClient.post(AppConfig.activityListUrl, params,
				new ActivityListMoreHandler(this));
	}

	private AdapterView.OnItemClickListener itemClickListener = new ActivityItemClickListener(
			this);

	private XListViewListener listViewListener = new ActivityListRefreshListener(
			this);

	/**
	 * Dropping every cache makes each tab fetch again on its next visit; the adapter is emptied
	 * too.
	 */
	private void clearCachedLists() {
		if (todayList != null) {
			todayList = null;
		}
		if (tomorrowList != null) {
			tomorrowList = null;
		}
		if (dayAfterList != null) {
			dayAfterList = null;
		}
		if (laterList != null) {
			laterList = null;
		}
		if (adapter != null) {
			adapter.clearItems();
		}
	}

	/**
	 * Builds a new popup and new filter buttons on each call, resetting activityType to "" for the
	 * first type and area to "" for the first area.
	 */
	private void showFilterPopup() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_activity, null);

		Button completeButton = (Button) view
				.findViewById(R.id.filtrate_complete);
		completeButton.setOnClickListener(this);

		LinearLayout newButton = (LinearLayout) view
				.findViewById(R.id.newactivity);
		newButton.setOnClickListener(this);

		typeLayout = (LinearLayout) view.findViewById(R.id.type_layout);
		areaLayout = (LinearLayout) view.findViewById(R.id.area_layout);

		// -1 is MATCH_PARENT, so the popup fills the screen below the title.
		filterPopup = new PopupWindow(view, -1, -1);
		// A background drawable lets outside touches dismiss the popup.
		filterPopup.setBackgroundDrawable(getResources().getDrawable(
				android.R.color.transparent));
		filterPopup.setOutsideTouchable(true);
		filterPopup.setTouchable(true);
		filterPopup.setFocusable(true);
		filterPopup.setAnimationStyle(android.R.style.Animation_Dialog);

		filterPopup.update();
		filterPopup.showAsDropDown(findViewById(R.id.title), 0,
				App.scaleSize(8));

		buttonLayoutParams.height = App.scaleSize(30);
		buttonLayoutParams.width = App.scaleSize(80);
		for (int i = 0; i < typeNames.length; i++) {
			Button butt = new Button(ActivityList.this);
			butt.setLayoutParams(buttonLayoutParams);
			butt.setPadding(0, 0, 0, App.scaleSize(3));
			butt.setText(typeNames[i]);
			// Button ids run from 0 to n-1, matching their index in typeNames.
			butt.setId(i);
			butt.setBackgroundResource(getResources().getColor(
					R.color.touming));
			butt.setOnClickListener(new ActivityTypeClickListener(this));
			// The first type button starts highlighted and is remembered as allTypeButton.
			if (i == 0) {
				activityType = "";
				butt.setBackgroundResource(R.drawable.type_bg);
				allTypeButton = butt;
			}
			typeLayout.addView(butt);
		}

		allAreaButton = (Button) view.findViewById(R.id.all2);
		allAreaButton.setOnClickListener(this);

		// Area buttons are only added when the configured area list is non-empty.
		if (null != AppConfig.areaNames && AppConfig.areaNames.length > 0) {
			for (int i = 0; i < AppConfig.areaNames.length; i++) {
				Button butt = new Button(ActivityList.this);
				butt.setLayoutParams(buttonLayoutParams);
				butt.setPadding(0, 0, 0, App.scaleSize(3));
				butt.setText(AppConfig.areaNames[i]);
				butt.setBackgroundResource(getResources().getColor(
						R.color.touming));
				butt.setOnClickListener(new ActivityAreaClickListener(this));
				if (i == 0) {
					area = "";
				}
				areaLayout.addView(butt);
			}
		}
	}

	Handler handler = new AppUpdateHandler(this);

	/**
	 * The app's version name is sent under the key "versionCode".
	 */
	private void checkUpdate() {
		RequestParams params = new RequestParams();
		params.put("versionCode", getVersionName());
		httpClient.post(AppConfig.serverBase + "mobile/updateVersion.action",
				params, new AppVersionHandler(this));
	}

	public void downloadApk(String url) {
		// The download runs on its own thread.
		new ActivityListApkDownloadThread(ActivityList.this, url).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.filtrate_complete:
			// Applying filters clears all tab caches and reloads the current tab with the new
			// filters.
			filterPopup.dismiss();
			clearCachedLists();
			adapter.clearItems();
			adapter.notifyDataSetChanged();
			loadActivities(currentTab, currentFlag);
			break;

		case R.id.newactivity:
			startActivity(new Intent(context, CreateActivity.class));
			filterPopup.dismiss();
			break;

		case R.id.all2:
			// Only one area button is highlighted at a time; the previous one is reset before the
			// tapped one is marked.
			if (allAreaButton != null) {
				allAreaButton.setBackgroundResource(getResources().getColor(
						R.color.touming));
			}
			view.setBackgroundResource(R.drawable.type_bg);
			allAreaButton = (Button) view;
			area = "";
			break;

		// Toggles the filter popup.
		case R.id.searchButton:
			if (filterPopup != null && filterPopup.isShowing()) {
				filterPopup.dismiss();
			} else {
				showFilterPopup();
			}
			break;
		}
	}

	/**
	 * Deselects the old tab, sets date, currentTab and currentFlag for the new one, then uses the
	 * cache or requests data.
	 */
	public void onListener(View view) {
		if (selectedTab != null) {
			selectedTab.setBackgroundResource(R.drawable.date_bg);
		}

		switch (view.getId()) {
		case R.id.layout_1:
			activityListView.setPullLoadEnable(true);
			date = dates[0];
			currentTab = 1;
			currentFlag = "1";
			if (todayList == null) {
				adapter.clearItems();
				loadActivities(currentTab, currentFlag);
			} else {
				adapter.clearItems();
				currentList = todayList;
				adapter.addItems(todayList);
			}
			break;
		case R.id.layout_2:
			activityListView.setPullLoadEnable(true);
			date = dates[1];
			currentTab = 2;
			currentFlag = "1";
			if (tomorrowList == null) {
				adapter.clearItems();
				loadActivities(currentTab, currentFlag);
			} else {
				adapter.clearItems();
				currentList = tomorrowList;
				adapter.addItems(tomorrowList);
			}
			break;
		case R.id.layout_3:
			activityListView.setPullLoadEnable(true);
			date = dates[2];
			currentTab = 3;
			currentFlag = "1";
			if (dayAfterList == null) {
				adapter.clearItems();
				loadActivities(currentTab, currentFlag);
			} else {
				adapter.clearItems();
				currentList = dayAfterList;
				adapter.addItems(dayAfterList);
			}
			break;
		case R.id.layout_4:
			activityListView.setPullLoadEnable(true);
			date = dates[3];
			currentTab = 4;
			// Only this later tab sends "0" as isdate.
			currentFlag = "0";
			if (laterList == null) {
				adapter.clearItems();
				loadActivities(currentTab, currentFlag);
			} else {
				adapter.clearItems();
				currentList = laterList;
				adapter.addItems(laterList);
			}
			break;
		}
		// The tapped tab layout becomes the one highlighted.
		selectedTab = (LinearLayout) view;
		selectedTab.setBackgroundResource(R.drawable.date_bg_selected);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each return to the screen drops the caches and reloads, passing tab index 1 with the
		// current flag and date.
		clearCachedLists();
		loadActivities(1, currentFlag);
	}

}
