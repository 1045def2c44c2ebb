/*
 * Shows one list of people in an XListView, fetched from one of three server endpoints and shown
 * through a matching adapter. onCreate reads the activity id from the intent, then initViews fills
 * gaps from the "sa" preferences, builds the adapter picked by the title extra and calls
 * loadPersonnel. loadPersonnel attaches an adapter and posts the request with a response handler
 * that is given this activity. Its userName check comes first, so it overrides the title choice.
 */
package com.garletra.app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ActivityMemberAdapter;
import com.garletra.sa.adapter.ParticipantAdapter;
import com.garletra.sa.adapter.ApplyUsersAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;

public class ActivityPersonnel extends BaseActivity{
//活动人员参加者
    private final String participateUrl = "appactivity/getParticipateUserForAcitivty.action";
//活动人员参与着
    private final String participatingUrl = "appactivity/getParticipatingUser.action";
//俱乐部人员
    private final String applyUrl = "appclub/getApplyUser.action";
 
    ParticipantAdapter participantAdapter;
    ApplyUsersAdapter clubAdapter;
    ActivityMemberAdapter applyAdapter;
    private String title = null;
    private String activityId = null;
    private XListView personnelList;
    private SharedPreferences prefs;
    
    private void initViews(){
    	// Values read here are only fallbacks: userId is taken only when AppConfig has none, and
    	// id only when the intent gave none or an empty string.
    	prefs=getSharedPreferences("sa", MODE_APPEND);
    	if(AppConfig.userId==null){
			AppConfig.userId = prefs.getString("userId", "");
		}
    	if(activityId==null || activityId.equals("")){
			activityId = prefs.getString("id", "");
		}
    	// Wipes every key in the "sa" file after reading, so the fallback userId and id serve this
    	// screen and are gone for the next launch.
    	prefs.edit().clear().commit();
    	title = getIntent().getStringExtra("title");
		// A title extra of exactly "1" picks the participant list; null or any other value picks
		// the applicant list with ActivityMemberAdapter.
		if(title != null && title.equals("1")){
        	setTitleText("参加人员");
        	// 参加活动参与人员
        	participantAdapter = new ParticipantAdapter(context);
        	participantAdapter.setActivityId(activityId);
        }else{
        	setTitleText("申请人员");
        	applyAdapter = new ActivityMemberAdapter(context,2,imageLoader,imageOptions);
        	applyAdapter.activityId = activityId;
        }
    	showBackButton();
    	
		personnelList = (XListView)findViewById(R.id.personnel_list);
		// Both pull gestures are off, so the list is filled only by the single request made in
		// loadPersonnel.
		personnelList.setPullLoadEnable(false);
		personnelList.setPullRefreshEnable(false);
		loadPersonnel();
    }
    
    
    private void loadPersonnel(){
    	// When AppConfig.userName is exactly "21", the club applicant list is loaded instead, with
    	// activityId sent as the clubid parameter.
    	if(AppConfig.userName!=null && AppConfig.userName.equals("21")){
    		//俱乐部申请人员
    		clubAdapter = new ApplyUsersAdapter(context);
    		personnelList.setAdapter(clubAdapter);
    		RequestParams params = new RequestParams();
    		params.put("clubid", activityId);
			params.put("userid", AppConfig.userId);
			httpClient.post(AppConfig.serverBase+ applyUrl, params,new PersonnelLoadHandler(this));
    	}else if(title != null && title.equals("1")){
			RequestParams params = new RequestParams();
			params.put("activityid", activityId);
			personnelList.setAdapter(participantAdapter);
			//活动人员参加者 
			httpClient.post(AppConfig.serverBase+ participateUrl, params,new JoinedPersonnelHandler(this));
		}else{
			//活动人员参与着
			loadParticipatingUsers();
		}
    }
    
    
	private void loadParticipatingUsers(){
		RequestParams params = new RequestParams();
		params.put("activityid", activityId);
		params.put("userid", AppConfig.userId);
		personnelList.setAdapter(applyAdapter);
		Log.i("URL---->", AppConfig.serverBase+ participatingUrl);
		Log.i("activityid---->", activityId);
		Log.i("userid---->", AppConfig.userId);
		httpClient.post(AppConfig.serverBase+ participatingUrl, params,new ApplyPersonnelHandler(this));
	}
    
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.activity_personnel);
		activityId = getIntent().getStringExtra("id");
		initViews();
	}
}
