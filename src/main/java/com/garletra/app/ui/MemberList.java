/*
 * Lists a club's members and, for admins, pending applications in a second tab. The club id comes
 * from the intent. Members load once in initViews, while applications load on the first tap of the
 * apply tab. An admin extra equal to yes shows the tab group and the group-message button, and
 * passes 3 rather than 0 to the member adapter. Each list posts its own request, and a handler
 * class holding this activity receives the response.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ActivityMemberAdapter;
import com.garletra.sa.adapter.ApplyUsersAdapter;
import com.garletra.sa.config.AppConfig;

import java.util.List;

public class MemberList extends BaseActivity 
{	
	ImageView memberImage;
	TextView headerText;
	ActivityMemberAdapter joinMemberAdapter; 
	ApplyUsersAdapter applyAdapter;
	private ListView memberListView;
	private RadioGroup tabGroup;
	private RadioButton joinRadio;	
	private RadioButton applyRadio;
	private ListView applyListView;
	private LinearLayout joinLayout;
	private LinearLayout adminLayout;	
	private Button sendButton;
	List members;	
	/**
	 * Static, so every instance of this screen shares it; initViews resets it so that each new
	 * screen fetches applications once.
	 */
	private static boolean applyLoaded = false;
	int selectedTab;
	private final String clubUsersUrl = "appclub/getClubUsers.action";
	private final String applyUserUrl = "appclub/getApplyUser.action";
	private String clubId = null;

	// 控件初始化	
	private void initViews()
	{
		setTitleText("\u4f1a\u5458\u5217\u8868");	
		showBackButton();
		// 每个新页面都需重新加载申请列表
		applyLoaded = false;
		clubId = getIntent().getStringExtra("clubId");		
		sendButton = (Button)findViewById(R.id.qunfa);
		sendButton.setOnClickListener(this);
		headerText = (TextView)findViewById(R.id.member_text);
		memberImage = (ImageView)findViewById(R.id.member_img);
		tabGroup = (RadioGroup)findViewById(R.id.member_tab);
		joinRadio = (RadioButton)findViewById(R.id.join_members);
		applyRadio = (RadioButton)findViewById(R.id.apply_members);
		joinRadio.setOnClickListener(this);
		applyRadio.setOnClickListener(this);		
		joinLayout = (LinearLayout)findViewById(R.id.join_or_member);
		adminLayout = (LinearLayout)findViewById(R.id.adminLayout);		
		memberListView = (ListView)findViewById(R.id.member_list);	
		applyAdapter = new ApplyUsersAdapter(context);
		applyListView = (ListView)findViewById(R.id.apply_list);	
		applyListView.setAdapter(applyAdapter);
		// Any other value, including a missing extra, takes the non-admin branch. That branch
		// hides the send button and leaves the tab group's visibility as the layout sets it.
		String admin = getIntent().getStringExtra("admin");
		if(admin != null && admin.equals("yes"))
		{
			tabGroup.setVisibility(View.VISIBLE);
			adminLayout.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			joinMemberAdapter = new ActivityMemberAdapter(context, 3, imageLoader, imageOptions);				
		} 
		else
		{		
			sendButton.setVisibility(View.GONE);
			joinMemberAdapter = new ActivityMemberAdapter(context, 0, imageLoader, imageOptions);
		}
		// The adapter receives the club id directly through its field.
		joinMemberAdapter.clubId = clubId;
		memberListView.setAdapter(joinMemberAdapter);
		loadMembers();
	}
	// 加载会员列表
	private void loadMembers()
	{
		RequestParams params = new RequestParams();		
		params.put("clubid",clubId);
		httpClient.post(AppConfig.serverBase + clubUsersUrl, params, new MemberListHandler(this));
	}	
	// 加载申请入会人员
	private void loadApplyUsers()
	{
		RequestParams params = new RequestParams();
		// Reads the club id from the intent again, which is the same value stored in clubId.
		params.put("clubid", getIntent().getStringExtra("clubId"));
		params.put("userid", AppConfig.userId);	
	    httpClient.post(AppConfig.serverBase + applyUserUrl, params, new ApplicantListHandler(this));
	}
	// 实现点击事件
	public void onClick(View v)
	{	
		switch (v.getId())
		{
		// 已加入
		case R.id.join_members:
			applyListView.setVisibility(View.GONE);
			joinLayout.setVisibility(View.VISIBLE);		
			break;
		// 申请
		case R.id.apply_members:
			// Applications load only on the first tap; later taps switch visibility without
			// refreshing.
			if (!applyLoaded)
			{
				applyLoaded = true;
				loadApplyUsers();
			}
			applyListView.setVisibility(View.VISIBLE);
			joinLayout.setVisibility(View.GONE);
			break;
		// 群发
		case R.id.qunfa:
			// Opens the group-message screen for this club.
			Intent intent = new Intent(context, SendMessage.class);
			intent.putExtra("clubId", clubId);
			startActivity(intent);
			break;
		}
		// Every click is also passed on to BaseActivity after the cases above.
		super.onClick(v);
	}
	// 创建事件
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.member_list);
		initViews();
	}
	// 暂停
    @Override
    protected void onPause()
    {
        super.onPause();
        // Reports this screen's pause and resume to JPush.
        JPushInterface.onPause(this);
    }
    
	// 恢复
    @Override
    protected void onResume()
    {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
