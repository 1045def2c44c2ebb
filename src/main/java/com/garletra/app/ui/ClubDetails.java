/*
 * Shows one club's details, its activities and an album preview, and lets the user apply to join.
 * onCreate must read the "clubid" extra before calling initViews. initViews ends by posting three
 * requests that all send clubId: club info, the first page of activities, and the albums. Their
 * replies come back through ClubInfoHandler, ClubActivityLoadHandler and ClubImagesHandler, each
 * of which receives this activity. Activities are paged ten at a time using the page field. The
 * activity list and pendingList are static, so every instance of this screen shares them.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ClubDetailsActivityAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.image.ImageUtils;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ClubDetails extends BaseActivity {
	/** Globle variables **/
	/** 更多相册 **/
	ImageView newAlbumButton;
	/**
	 * Built in initViews with the "own_userid" intent extra.
	 */
	ClubDetailsActivityAdapter activityAdapter;;
	public Button createActivityButton;
	/** 加入俱乐部 确认 按钮 **/
	Button joinButton,examineButton;
	EditText applyReason;
	/**
	 * Holds the four album thumbnails in order. The array is created first in initViews and filled
	 * once listeners are set.
	 */
	ImageView[] albumViews;
	AlertDialog dialog;
	List<Map<String, String>> activities;
	
	/**
	 * Because this field is static, it holds the list bound by the most recently created
	 * ClubDetails.
	 */
	public static XListView activityList;
	/**
	 * Static, so its value outlives any single instance of the screen. It starts as null.
	 */
	public static List<Map<String, String>> pendingList = null;
	
	/** club details **/
	private ImageView coverImage;
	private TextView titleView, nicknameView, addressView, descView;
	
	/** club albums **/
	private ImageView album1, album2, album3, album4;
	
	/**
	 * Taken from album1 and then set on all four thumbnails, so they share one params object.
	 */
	private LinearLayout.LayoutParams albumParams;
	private RelativeLayout.LayoutParams joinParams;
	
	private final String applyUrl = "appclub/applyToClub.action";
	private final String activitiesUrl = "appactivity/getClubActivitys.action";
	
	/** 获取相册url **/
	private final String albumUrl = "appclub/getClubImgBook.action";
	
	/**
	 * Starts null and is forwarded unchanged as the "admin" extra to MemberList.
	 */
	String adminFlag = null;
	
	/**
	 * The current activity page. loadActivities sets it to 1 and loadMoreActivities raises it.
	 */
	int page = 1;
	public String clubId = "";
	private Intent intent = null;
	
	private XListViewListener listListener = new ClubDetailsRefreshListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new ClubActivityClickListener(this);
	
	/** Private methods **/
	
	void showClubInfo(Map clubInfo) {
		// Reads the keys name, type, nickname, area and des from the map. The type picks both the
		// sport label and the cover icon through ImageUtils. If nickname, area or des is missing,
		// the text "null" appears after its label, because string concatenation turns null into
		// that text.
		setTitleText((String)clubInfo.get("name"));
		titleView.setText(ImageUtils.getSportName((String)clubInfo.get("type")));
		coverImage.setImageResource(ImageUtils.getSportIcon((String)clubInfo.get("type")));
		nicknameView.setText("创建者："+(String)clubInfo.get("nickname"));
		addressView.setText("地\t点："+(String)clubInfo.get("area"));
		descView.setText("简\t介："+(String)clubInfo.get("des"));
	}
	
	private void initViews() {
		albumViews = new ImageView[4];
		showBackButton();
		activities = new ArrayList();
		activityAdapter = new ClubDetailsActivityAdapter(this, getIntent().getStringExtra("own_userid"));
		
		coverImage = (ImageView)findViewById(R.id.cd_img);
		titleView = (TextView)findViewById(R.id.cd_title);
		nicknameView = (TextView)findViewById(R.id.cd_nickname);
		addressView = (TextView)findViewById(R.id.cd_address);
		descView = (TextView)findViewById(R.id.cd_des);
		
		joinButton = (Button)findViewById(R.id.cd_join_club);
		createActivityButton = (Button)findViewById(R.id.cd_create_activity);
		examineButton = (Button)findViewById(R.id.cd_examine_member);
		album1 = (ImageView) findViewById(R.id.album_1);
		album2 = (ImageView) findViewById(R.id.album_2);
		album3 = (ImageView) findViewById(R.id.album_3);
		album4 = (ImageView) findViewById(R.id.album_4);
		
		newAlbumButton = (ImageView)findViewById(R.id.new_album);
	
		activityList = (XListView)findViewById(R.id.cd_activity_list);
		activityList.setOnItemClickListener(itemClickListener);
		activityList.setXListViewListener(listListener);
		activityList.setPullRefreshEnable(true);
		activityList.setPullLoadEnable(true);
		activityList.setAdapter(activityAdapter);
		
		/** initialize params for album views **/
		albumParams = (LinearLayout.LayoutParams) album1.getLayoutParams();
		albumParams.height = App.scaleSize(60);
		albumParams.width = App.scaleSize(60);
		album1.setLayoutParams(albumParams);
		album2.setLayoutParams(albumParams);
		album3.setLayoutParams(albumParams);
		album4.setLayoutParams(albumParams);
	
		joinParams = (RelativeLayout.LayoutParams)joinButton.getLayoutParams();
		// The join button gets a fixed scaled size of 35 high by 115 wide.
		joinParams.height = App.scaleSize(35);
		joinParams.width = App.scaleSize(115);
		joinButton.setLayoutParams(joinParams);
		
		/** 设置监听 **/
		album1.setOnClickListener(this);
		album2.setOnClickListener(this);
		album3.setOnClickListener(this);
		album4.setOnClickListener(this);
		newAlbumButton.setOnClickListener(this);
		createActivityButton.setOnClickListener(this);
		albumViews[0] = album1;
		albumViews[1] = album2;
		albumViews[2] = album3;
		albumViews[3] = album4;
		
		examineButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		
		// The cover image is given a fixed 100-by-100 scaled square.
		coverImage.setLayoutParams(new LinearLayout.LayoutParams(App.scaleSize(100), App.scaleSize(100)));
		
		/** 加载俱乐部信息 **/
		loadClubInfo();
		
		/** 加载活动列表 **/
		loadActivities();
		
		/** 加载相册 **/
		loadAlbums();
	}
	
	final void loadActivities() {
		// Resets to the first page, so a refresh after several loads starts again at record 1.
		page = 1;
		RequestParams rp = new RequestParams();
		rp.put("clubid", clubId);
		rp.put("limit", "10");
		rp.put("start", page+"");
		httpClient.post(AppConfig.serverBase + activitiesUrl, rp, new ClubActivityLoadHandler(this));
	}
	
	/** load more activities for club **/
	final void loadMoreActivities() {
		page++;
		RequestParams rp = new RequestParams();
		rp.put("clubid", clubId);
		rp.put("limit", "10");
		// Worked example: after loadActivities, page becomes 2 and start is (2-1)*10+1 = 11. The
		// next call sends 21. The reply goes to ClubActivityMoreHandler, not the first-page
		// handler.
		rp.put("start", ((page-1)*10+1)+"");
		httpClient.post(AppConfig.serverBase + activitiesUrl, rp, new ClubActivityMoreHandler(this));
	}

	/** Some Private methods **/
	private void loadAlbums() {
		RequestParams rp = new RequestParams();
		rp.put("clubid", clubId);
		// Only the club id is sent, and ClubImagesHandler receives the reply.
		httpClient.post(AppConfig.serverBase + albumUrl, rp, new ClubImagesHandler(this));
	}
	
	/** 申请加入一个俱乐部 **/
	final void applyToClub() {
		// applyReason is bound in showApplyDialog, so this must run after that dialog has been
		// built. The reason text, club id and AppConfig.userId are posted, and JoinClubHandler
		// handles the reply.
		RequestParams rp = new RequestParams();
		rp.put("clubid", clubId);
		rp.put("des", applyReason.getText().toString());
		rp.put("userid", AppConfig.userId);
		httpClient.post(AppConfig.serverBase + applyUrl, rp, new JoinClubHandler(this));
	}
	
	/** === 加载俱乐部信息 === **/
	private void loadClubInfo() {
		RequestParams rp = new RequestParams();
		// The user id is sent along with the club id, unlike the albums and activities requests.
		rp.put("userid", AppConfig.userId);
		rp.put("clubid", clubId);
		httpClient.post(AppConfig.serverBase + "appclub/getClubInfo.action", rp, new ClubInfoHandler(this));
	}
	
	private void showApplyDialog() {
		// Each call creates a new dialog and view, and applyReason is rebound to the new view's
		// input.
		dialog = new AlertDialog.Builder(this).create();
		LinearLayout dialogView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.search_dialog, null);
		/** bind dialog's views **/
		applyReason = (EditText) dialogView.findViewById(R.id.a_name);
		Button cancelBtn = (Button) dialogView.findViewById(R.id.cancel);
		Button confirmBtn = (Button) dialogView.findViewById(R.id.confirm);
		/** set listeners **/
		cancelBtn.setOnClickListener(this);
		/** 这里重写了 监听方法 **/
		confirmBtn.setOnClickListener(new ApplyConfirmClickListener(this));
		
		// The cancel button was wired to this activity, so onClick's R.id.cancel case closes this
		// dialog.
		dialog.setView(dialogView);
		dialog.show();
		
		// ShowClubKeyboardTask runs once, 300 ms later, on the Timer's own background thread
		// rather than the UI thread. The Timer is not kept or cancelled here.
		Timer timer = new Timer();
		timer.schedule(new ShowClubKeyboardTask(this), 300);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.club_details);
		// Must come before initViews, because every request that initViews posts sends clubId.
		clubId = getIntent().getStringExtra("clubid");
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {		
		case R.id.cd_join_club:
			showApplyDialog();
			break;
		case R.id.cd_examine_member:
			intent = new Intent(context, MemberList.class);
			intent.putExtra("clubId", clubId);
			// adminFlag is passed as it stands and may be null.
			intent.putExtra("admin", adminFlag);
			startActivity(intent);
			break;
		
		case R.id.album_1:
		case R.id.album_2:
		case R.id.album_3:
		case R.id.album_4:
		// All four thumbnails and the new-album button open the same album list for this club.
		case R.id.new_album:
			intent = new Intent(context, PhotoAlbumList.class);
			intent.putExtra("clubId", clubId);
			startActivity(intent);
			break;
		case R.id.cd_create_activity:
			// CreateActivity is started without the club id.
			startActivity(new Intent(context, CreateActivity.class));
			break;
		case R.id.cancel:
			dialog.cancel();
			break;
		}
		// Every click is also passed to BaseActivity.
		super.onClick(v);
	}
}
