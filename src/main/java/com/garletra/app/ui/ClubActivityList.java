/*
 * Shows a searchable, filterable list of clubs fetched from the server. The search state is held
 * in three fields, typeId, keyword and areaName, which loadClubs sends as the type, name and area
 * parameters. The search button, the filter popup's done button and every onResume all lead into
 * loadClubs, so the list is rebuilt from the first page each time the screen returns to the
 * foreground. The category grid can be folded open or shut, and its starting selection comes from
 * the "clubType" preferences. Server replies go to ClubListLoadHandler, and each helper listener
 * class receives this activity in its constructor.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ClubAdapter;
import com.garletra.sa.adapter.ClubTypeAdapter;
import com.garletra.sa.adapter.TypeSelectionListener;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.List;

public class ClubActivityList extends BaseActivity {
	/** Variables **/
	Button selectedAreaButton;
	ClubAdapter clubAdapter;
	XListView clubList;
	private LinearLayout areaLayout;
	private ImageView unfoldToggle;
	private EditText nameInput;
	private GridView typeGrid;
	private PopupWindow filterPopup;
	private ClubTypeAdapter typeAdapter;
	
	/**
	 * One params object is shared by every area button built in showFilterPopup, which reassigns
	 * its margins each time the popup opens.
	 */
	private LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	
	/** 上拉刷新和加载的起始页 **/
	int pageStart  = 0;
	
	/** 获取俱乐部列表url **/
	private final String clubsPath = "appclub/getClubs.action";
	
	/** 要搜索的俱乐部       名称    类别 区域 **/
	String areaName = "", keyword = "", typeId= "";
	
	/** 要显示俱乐部的列表数据源 **/
	List<com.garletra.sa.model.Club> clubs;
	
	SharedPreferences typePrefs;
	
	/** 内置类 **/	
	private TypeSelectionListener typeSelectListener = new ClubTypeSelectListener(this);
	
	/**
	 * Both listeners receive this activity when the instance is built, before onCreate runs, and
	 * are attached to clubList in initViews.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ClubItemClickListener(this);
	
	private XListViewListener listListener = new ClubListRefreshListener(this);
	
	/** Public methods **/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.club_activity_list);
		// The preferences must be opened before initViews, which reads the saved "typeId" from
		// them.
		typePrefs = getSharedPreferences("clubType", MODE_PRIVATE);
		App.getInstance().addActivity(this);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back is consumed: confirmLogout runs instead of finishing the activity, and
			// returning true stops the default back handling. Other keys return false without
			// reaching the superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				confirmLogout();
				return true;
			}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on first start, because onResume follows onCreate, so this call is what first
		// fills the list. It fetches page one again whenever the user comes back, for example from
		// CreateClub.
		loadClubs(typeId, keyword);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.clun_unfold_shrink: 
				// isShown picks the direction: a visible grid is hidden and gets the unfold icon,
				// otherwise the grid is shown and gets the shrink icon.
				if(typeGrid.isShown()) {
					typeGrid.setVisibility(View.GONE);
					unfoldToggle.setImageResource(R.drawable.unfold_icon);
				} else {
					typeGrid.setVisibility(View.VISIBLE);
					unfoldToggle.setImageResource(R.drawable.shrink_icon);
				}
				break;
			case R.id.club_search: 
				keyword = nameInput.getText().toString();
				// A name search clears the category by assigning "" to typeId before the call.
				// Later reloads from onResume or the filter's done button therefore also drop the
				// category, while the area filter is kept.
				loadClubs(typeId="", keyword);
				break;
			case R.id.searchButton: showFilterPopup(); break;
			case R.id.newactivity: startActivity(new Intent(context, CreateClub.class)); break;
			// loadClubs clears the list again itself. The popup closes only after the request has
			// been posted.
			case R.id.filtrate_complete: resetClubs(); loadClubs(typeId, keyword); filterPopup.dismiss(); break;
		}
		// Every click, including those handled above, is also passed to BaseActivity.
		super.onClick(v);
	}
	
	/** Private methods **/
	
	private void initViews() {
		setTitleText(getString(R.string.club));
		setRightButtonIcon(R.drawable.more_icon);
		typeId = typePrefs.getString("typeId", "");
		unfoldToggle = (ImageView)findViewById(R.id.clun_unfold_shrink);
		unfoldToggle.setOnClickListener(this);
		nameInput = (EditText)findViewById(R.id.input_name);
		
		findViewById(R.id.club_search).setOnClickListener(this);
		
		// An empty saved type id reaches the adapter as 0. Any other stored value is parsed as an
		// integer, so it must be numeric.
		typeAdapter = new ClubTypeAdapter(typeId.equals("") ? 0 : Integer.parseInt(typeId), this);
		typeAdapter.setListener(typeSelectListener);
		
		typeGrid = (GridView)findViewById(R.id.type_list);
		typeGrid.setVerticalSpacing(App.scaleSize(10));
		typeGrid.setAdapter(typeAdapter);
	
		/** init views **/
		clubList = (XListView)findViewById(R.id.club_list);
		// Pull-to-refresh and pull-to-load both start enabled, and loadClubs enables loading again
		// for each fresh query.
		clubList.setPullRefreshEnable(true);
		clubList.setPullLoadEnable(true);
		clubList.setXListViewListener(listListener);
		clubList.setOnItemClickListener(itemClickListener);
		clubAdapter = new ClubAdapter(context, 1);
		clubList.setAdapter(clubAdapter);
	}
	
	private void showFilterPopup() {
		// A new view and PopupWindow are built on every opening, so the area buttons go into a
		// newly inflated area layout each time.
		View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null);
		
		Button filterButton = (Button)popupView.findViewById(R.id.filtrate_complete);
		filterButton.setOnClickListener(this);
		LinearLayout newActivityButton  = (LinearLayout)popupView.findViewById(R.id.newactivity);
		newActivityButton.setOnClickListener(this);
		((TextView)popupView.findViewById(R.id.new_text)).setText(R.string.new_club);
		LinearLayout typeView = (LinearLayout)popupView.findViewById(R.id.type_layout);
		// The popup's type section is hidden here because categories are picked in the grid on
		// this screen.
		typeView.setVisibility(View.GONE);
		areaLayout = (LinearLayout)popupView.findViewById(R.id.area_layout);
		
		filterPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		filterPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		filterPopup.setOutsideTouchable(true);
		filterPopup.setTouchable(true);
		// Being focusable and having a non-null background lets outside touches and the back key
		// dismiss the popup.
		filterPopup.setFocusable(true);
		filterPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		filterPopup.update();
		View title = findViewById(R.id.title);
		// The popup is anchored below the title bar, 8 scaled pixels down. The area buttons are
		// added to it after it is already showing.
		filterPopup.showAsDropDown(title, 0 , App.scaleSize(8));
		
		/** config all buttons params **/
		itemParams.leftMargin = App.scaleSize(5);
		itemParams.rightMargin = App.scaleSize(5);
		
		/** set all open listener **/
		selectedAreaButton = (Button)popupView.findViewById(R.id.all2);
		selectedAreaButton.setOnClickListener(this);
		
		/** create area buttons **/
		if(AppConfig.areaNames != null && AppConfig.areaNames.length > 0) {
			for (int i = 0; i < AppConfig.areaNames.length; i++) {
				Button button = new Button(this);
				button.setLayoutParams(itemParams);
				button.setPadding(0, 0, 0, App.scaleSize(3));
				button.setText(AppConfig.areaNames[i]);
				button.setBackgroundResource(getResources().getColor(R.color.touming));
				button.setOnClickListener(new ClubAreaClickListener(this));
				// On the first pass areaName is reset to "", so each opening clears the previously
				// chosen area. This happens only when AppConfig.areaNames is non-empty.
				if(i==0) areaName = "";
				areaLayout.addView(button);
			}
		}
	}
	
	/**
	 * The adapter is cleared only when clubs is non-null. While clubs is null, nothing is touched.
	 */
	final void resetClubs() {
		if(clubs != null) {
			clubs = null;
			clubAdapter.clearItems();
		}
	}
	
	/**
	 * Always asks for the first page: start is fixed at 1 and limit at 10. With no filters set,
	 * type, name and area are all sent as empty strings.
	 */
	public void loadClubs(String type, String name) {
		resetClubs();
		// Loading is switched back on for each fresh query, whatever state an earlier query left
		// it in.
		clubList.setPullLoadEnable(true);
		pageStart = 1;
		RequestParams rp = new RequestParams();
		rp.put("type", type);
		rp.put("name", name);
		rp.put("area", areaName);
		rp.put("limit", "10");
		rp.put("start", pageStart+"");
		httpClient.post(AppConfig.serverBase + clubsPath, rp, new ClubListLoadHandler(this));
	}
}
