/*
 * Settings screen: three rows open the user-info, feedback and about screens, one row checks for
 * an update, and a button logs out. checkUpdate posts the current version name, and
 * UpdateCheckHandler is given this activity. downloadApk starts ApkDownloadThread, and
 * sendHandlerMessage lets such code post what/arg1 messages to the UpdateHandler. Logging out
 * clears the Tencent session if one exists, resets the JPush tags, deletes the stored user and
 * then calls App's logout.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class SettingsActivity extends BaseActivity{
	String apkUrl;
	ProgressBar progressBar;
	View downloadView;
	
	TextView progressText;
	
	/**
	 * Static, so its value is shared by every instance and outlives this activity.
	 */
	public static int downloadProgress = 0;


	Handler handler = new UpdateHandler(this);
	

	/**
	 * Builds a fresh Message on each call, carrying a type code in what and one int in arg1;
	 * Handler.sendMessage can be called from any thread and delivers the message on the handler's
	 * own looper.
	 */
	final void sendHandlerMessage(int what, int data1) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = data1;
		handler.sendMessage(msg);
	}

	private void initViews() {
		setTitleText("设置");
		showBackButton();
		
		RelativeLayout editInfo = (RelativeLayout) findViewById(R.id.edit_info);
		editInfo.setOnClickListener(this);

		RelativeLayout feedback = (RelativeLayout) findViewById(R.id.feedback);
		feedback.setOnClickListener(this);

		RelativeLayout about_me = (RelativeLayout) findViewById(R.id.aboutMe);
		about_me.setOnClickListener(this);

		RelativeLayout checkUpdate = (RelativeLayout) findViewById(R.id.checkUpdate);
		checkUpdate.setOnClickListener(this);

		Button exitLogin = (Button) findViewById(R.id.exit_login);
		exitLogin.setOnClickListener(this);
		// Inflated with no parent, so it is not part of the screen's layout; progressBar and
		// progressText point into this detached view.
		downloadView = View.inflate(context, R.layout.layout_loadapk, null);
		progressBar = (ProgressBar) downloadView.findViewById(R.id.down_pb);
		progressText = (TextView) downloadView.findViewById(R.id.tv);
	}

	private void checkUpdate() {
		RequestParams params=new RequestParams();
		// The version name, not a numeric code, is sent under the "versionCode" key.
		params.put("versionCode", getVersionName());
		httpClient.post(AppConfig.serverBase+"mobile/updateVersion.action",params, new UpdateCheckHandler(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_info:
			Intent editInfoIntent = new Intent(context, UserInfoActivity.class);
			startActivity(editInfoIntent);
			break;
		case R.id.feedback:
			Intent feedbackIntent = new Intent(context, FeedbackActivity.class);
			startActivity(feedbackIntent);
			break;
		case R.id.aboutMe:
			Intent aboutMeIntent = new Intent(context, AboutMeActivity.class);
			startActivity(aboutMeIntent);
			break;
		case R.id.checkUpdate:
			checkUpdate();
			break;
		case R.id.exit_login:
			if(LoginActivity.tencent!=null){
				LoginActivity.tencent.logout(this);
			}		
			// The new tag set holds the single value "-1", and the result is reported to
			// aliasCallback.
			Set<String> tags = new LinkedHashSet<String>();
			tags.add("-1");
			JPushInterface.setAliasAndTags(context, null, tags,
					aliasCallback);
			DatabaseManager.getInstance(context).deleteUser(); // 数据库中删除用户信息
			App.getInstance().logout(context); // 应用内自动退出
			break;
		case R.id.back_but:
			finish();
			break;
		default:
			break;
		}

	}

	private TagAliasCallback aliasCallback = new TagAliasResultCallback(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.settings_activity);
		initViews();
		// Registers this screen with App, as TabActivity also does.
		App.getInstance().addActivity(this);
	}

	/**
	 * Returns at once, because the download runs on the new thread.
	 */
	public void downloadApk(String path) {
		new ApkDownloadThread(this, path).start();
	}

}
