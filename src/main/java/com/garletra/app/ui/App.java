/*
 * Application object that sets up process-wide services in onCreate: crash handling, JPush, a
 * connectivity receiver, screen size and the image loader. It also keeps a list of activities
 * registered through addActivity, which logout, finishAll and exitApp walk to finish each one.
 * scaleSize depends on screenHeight, which is set only in onCreate.
 */
package com.garletra.app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garletra.sa.crash.CrashHandler;

import java.util.ArrayList;
import java.util.Iterator;

public class App extends Application {

	private CrashHandler crashHandler;
	// 保存全局上下文
    private static App instance;
    /**
     * Holds each activity that called addActivity; nothing in this class removes entries except
     * the clear calls in logout and exitApp.
     */
    private ArrayList activities = new ArrayList();
    
    //屏幕宽度（单位：像素）
    private int screenWidth;
    //屏幕高度（单位：像素）
    private static int screenHeight;
	
    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
    /**
	 * 根据屏幕比例缩放尺寸(只根据高度进行缩放，如果宽度是高度的比例则是等比缩放图片)
	 */
	public static int scaleSize(int size){
		// Scales a size given for a 720-pixel-high screen to the real height, rounding to nearest:
		// with screenHeight 1280, size 5 gives 5/720*1280 = 8.89, plus 0.5, cast to 9. Before
		// onCreate sets screenHeight it returns 0.
		return (int) (size * 1.0f/720 * screenHeight +0.5f);
		
	}
    ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
    
	public static App getInstance() {
		// onCreate stores the system-created instance; a call before that builds a separate App
		// with new.
		if (instance == null) {
			instance = new App();
		}
		return instance;
	}
    
	private void initImageLoader() {  
		 // Tasks run last-in-first-out so the newest image requests load first, disk cache files
		 // are named by MD5 hash, and the memory cache keeps one size per image.
		 com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this)  
		.threadPriority(3)  
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())  
		.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)  
		.writeDebugLogs()
		.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}
    
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
	
	/**
     * 退出登录并销毁所有Activity
     */
    public void logout(Context context){
    	Iterator iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = (Activity)iterator.next();
			activity.finish();
		}
		activities.clear();
    	context.startActivity(new Intent(context, LoginActivity.class));
    }
    
    /**
     * 销毁所所有Activity
     */
    public void finishAll(){
    	// Unlike logout and exitApp, the list is not cleared, so a later call finishes the same
    	// activities again.
    	Iterator iterator = activities.iterator();
		while (iterator.hasNext()) {
			((Activity)iterator.next()).finish();
		}
    }

	public void exitApp() {
		Iterator iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = (Activity)iterator.next();
			activity.finish();
		}
		activities.clear();
		// Ends the whole process after the activities are finished.
		System.exit(0);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getInstance returns this object from here on.
		instance = this;
		crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		
		JPushInterface.setDebugMode(false);
        JPushInterface.init(this);     		
        
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, netFilter);
        
        // 获取屏幕尺寸大小
  		DisplayMetrics dm = getResources().getDisplayMetrics();
  		screenWidth = dm.widthPixels;
  		screenHeight = dm.heightPixels;
  		Log.e("当前分辨率","宽："+screenWidth +" x " + "高："+ screenHeight);
        
        initImageLoader();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		unregisterReceiver(networkReceiver);
	}
}
