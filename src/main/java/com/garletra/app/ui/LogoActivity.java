/*
 * Splash screen that checks for a network and then schedules a redirect three seconds later. On
 * first run it schedules LogoLoginRedirectTask. On later runs it loads the stored user from the
 * local database into AppConfig and schedules LogoTabRedirectTask, or LogoLoginRetryTask when no
 * user is stored. Every entry also posts a request for public info. The check runs in onResume and
 * pending tasks are dropped in onPause, so leaving and returning starts the sequence again.
 */
package com.garletra.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

import java.util.List;
import java.util.Map;

public class LogoActivity extends Activity
{
	private Handler handler;
	private Map userInfo;
	List dataList;	
    private SharedPreferences preferences;
	private NetworkInfo networkInfo;
    private ConnectivityManager connectivityManager;
	private String connectivityService = Context.CONNECTIVITY_SERVICE;
	private AsyncHttpClient httpClient;
	
	public LogoActivity()
	{
		httpClient = new AsyncHttpClient();
		// Created along with the activity, so posted tasks run on the main thread.
		handler = new Handler();
	}	
	// 检查网络
	private void checkNetwork()
	{
		connectivityManager = (ConnectivityManager)getSystemService(connectivityService);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network, or one that is not available, a dialog offers settings or exit
		// instead of entering the app.
		if(networkInfo == null || !networkInfo.isAvailable())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);  
			builder.setTitle("\u6ca1\u6709\u53ef\u7528\u7684\u7f51\u7edc").setMessage("\u662f\u5426\u5bf9\u7f51\u7edc\u8fdb\u884c\u8bbe\u7f6e?");			
			builder.setPositiveButton("\u662f",new GoSettingsListener(this)).setNegativeButton("\u5426",new ExitDialogClickListener(this)).show();
		}
		else
			switch (networkInfo.getType())
			{
			default:
				enterApp();
				break;
			}
	}	
	// 进入程序
	private void enterApp()
	{
		preferences = getSharedPreferences("run", Context.MODE_PRIVATE);        
		if (preferences.getBoolean("isFirstRun", true))
		{
			// The flag is written before the delay, so if the screen is paused and then resumed,
			// the second pass takes the stored-user branch.
			preferences.edit().putBoolean("isFirstRun", false).commit();
			handler.postDelayed(new LogoLoginRedirectTask(this), 3000);			
		}
		else
		{
			userInfo = DatabaseManager.getInstance(this).queryUser();
			if(userInfo != null)
			{
				AppConfig.userId = (String)userInfo.get("userid");
				AppConfig.nickname = (String)userInfo.get("username"); 
				handler.postDelayed(new LogoTabRedirectTask(this), 3000);
			} 
			else
				handler.postDelayed(new LogoLoginRetryTask(this), 3000);			
		}
		httpClient.post(AppConfig.serverBase + "mobile/getPublicInfo.action", new RequestParams(), new LogoInitHandler(this));
	}	
	// 创建事件
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logo_activity);
	}
	// 暂停
    @Override
    protected void onPause()
    {
        super.onPause();
        JPushInterface.onPause(this);
        // Cancels the pending redirect; onResume checks the network again and schedules a new one.
        handler.removeCallbacksAndMessages(null);
    }	
	// 恢复
    @Override
    protected void onResume()
    {
        super.onResume();
        JPushInterface.onResume(this);
        checkNetwork();
    }
}
