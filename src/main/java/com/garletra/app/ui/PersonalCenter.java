/*
 * Shows the user's personal area: it fetches the profile, shows the nickname and avatar, and
 * offers a grid of options. loadUserInfo posts a request whose response goes to UserInfoHandler.
 * updateUserInfo then copies the nickname and avatar url from userInfo into AppConfig and starts
 * AvatarLoadThread, with avatarHandler bound to the main thread. The back key asks to log out
 * instead of closing the screen, and every click opens the settings screen.
 */
package com.garletra.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.zbar.lib.CaptureActivity;

import java.util.Map;

/**
 * 个人中心类
 */

@SuppressLint("HandlerLeak")
public class PersonalCenter extends BaseActivity {

	// 各种列表适配器
	com.garletra.sa.adapter.OptionsAdapter optionsAdapter;
	private GridView optionsGrid;
	private TextView userNameView;
	ImageView userImageView;
	private LinearLayout.LayoutParams imageParams;
	Map userInfo;
	/**
	 * Created during field initialisation on the UI thread, so the handler is bound to the main
	 * looper.
	 */
	Handler avatarHandler = new AvatarHandler(this);
    /**
     * Seven activity classes kept in a fixed order.
     */
    Class[] menuClasses = new Class[] {MyClub.class, MyActicity.class, MyCircle.class, VenuesList.class,  
    		MessageActivity.class, CaptureActivity.class, GameActivity.class};
    
	// 初始化布局元素
	private void initViews() {
		setTitleText(getString(R.string.assistant));
		setRightButtonIcon(R.drawable.settings_icon);
		
		optionsAdapter = new com.garletra.sa.adapter.OptionsAdapter(context);
		optionsGrid = (GridView) findViewById(R.id.options_grid);
		userNameView = (TextView) findViewById(R.id.userName);
		userImageView = (ImageView) findViewById(R.id.userImage);

		imageParams = (LinearLayout.LayoutParams) userImageView.getLayoutParams();
		// 设置图标大小
		imageParams.height = App.scaleSize(100);
		imageParams.width = App.scaleSize(100);

		userImageView.setLayoutParams(imageParams);

		optionsGrid.setVerticalSpacing(App.scaleSize(30));
		optionsGrid.setAdapter(optionsAdapter);
	    optionsGrid.setOnItemClickListener(new PersonalCenterItemClickListener(this));
	}

	// 加载用户信息
	private void loadUserInfo() {

	    RequestParams params = new RequestParams();
        params.put("userid", AppConfig.userId);
        httpClient.post(AppConfig.serverBase + "/appuser/getUserInfo.action", params, new UserInfoHandler(this));
	}
	
	// 加载用户头像
	final void updateUserInfo() {
		
		AppConfig.nickname = (String)userInfo.get("nickname");
		userNameView.setText((CharSequence)userInfo.get("nickname"));
		AppConfig.avatarUrl = (String)userInfo.get("tximg");

		// The avatar is loaded off the UI thread; AppConfig.avatarUrl is assigned before the
		// thread starts.
		new AvatarLoadThread(this).start();
	}
	
	@Override
	public void onClick(View v) {
		// 跳转到设置界面
        Intent mainIntent = new Intent(context, SettingsActivity.class);
        // No view id is checked and super.onClick is not called, so any registered click opens
        // settings.
        startActivity(mainIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.personal_center);
		App.getInstance().addActivity(this);
		loadUserInfo();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		// Back is consumed and routed to confirmLogout; every other key returns false without
		// reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmLogout();
			ret = true;
		}

		return ret;
	}
}
