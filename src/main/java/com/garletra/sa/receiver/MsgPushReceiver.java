/*
 * Handles JPush broadcasts: custom messages are stored in the local database and shown as a system
 * notification, while other actions are at most logged. onReceive sets the context and preferences
 * fields and fills AppConfig.userId from the stored user when it is unset. It then passes the
 * message text to saveMessage, which writes a row through DatabaseManager and returns the msg
 * field, and showNotification displays that text. saveMessage and showNotification read the fields
 * set by onReceive, so they depend on being called from it.
 */
package com.garletra.sa.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;
import com.garletra.app.ui.MessageActivity;
import com.garletra.app.ui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义接收器 用户接收未声明的广播 极光推送专用
 */
public class MsgPushReceiver extends BroadcastReceiver {
	// 监听Service Action
	private final String notificationAction = JPushInterface.ACTION_NOTIFICATION_RECEIVED;
	private final String messageAction = JPushInterface.ACTION_MESSAGE_RECEIVED;
	private SharedPreferences preferences;
	private Context context;
	/**
	 * Holds the user row read from the database; it is only read to copy userid into AppConfig.
	 */
	private Map userInfo = null;
	
	/**
	 * An activityid takes priority over a clubid. For a club message the stored id is the applyid,
	 * while the clubid goes into clubId and into the "id" preference. Keys that are always copied
	 * are stored as null when absent. Returns the msg field for display.
	 */
	private String saveMessage(String msg,String sendtime){
		JSONObject jsonObject = JSON.parseObject(msg);
		Map map = new HashMap();
		if( jsonObject.getString("activityid")!= null){
			preferences.edit().putString("id",jsonObject.getString("activityid")).commit();
			map.put("id", jsonObject.getString("activityid"));
		}else if(jsonObject.getString("clubid")!= null){
			preferences.edit().putString("id",jsonObject.getString("clubid")).commit();
			map.put("id", jsonObject.getString("applyid"));
			map.put("clubId", jsonObject.getString("clubid"));
		}
		if(jsonObject.getString("dynamicmoodid")!= null){
			map.put("circleId", jsonObject.getString("dynamicmoodid"));
		}
		if(jsonObject.getString("senduserid")!= null){
			map.put("senduserid", jsonObject.getString("senduserid"));
		}
		map.put("receiveusername", jsonObject.getString("receiveusername"));
		map.put("sendusername", jsonObject.getString("sendusername"));
		map.put("receiveuserid", jsonObject.getString("receiveuserid"));
		map.put("type", jsonObject.getString("type"));
		map.put("msg", jsonObject.getString("msg"));
		map.put("sendtime", sendtime);
		DatabaseManager.getInstance(context).insertMessage(map);
		return jsonObject.getString("msg");
	}
	
	private void showNotification(Context context,String title,final JSONObject json) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MessageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// A tap opens MessageActivity; request code 0 with FLAG_UPDATE_CURRENT reuses the same
		// PendingIntent for every message.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		RemoteViews contentView = new RemoteViews(context.getPackageName(),R.layout.notification);

		contentView.setViewVisibility(R.id.nottext1, View.VISIBLE);
		contentView.setViewVisibility(R.id.nottext2, View.VISIBLE);
		contentView.setTextViewText(R.id.nottext1, "新消息提示！");
		contentView.setTextViewText(R.id.nottext2, title);
		// 构建通知
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context);
		// 设置title内容
		mBuilder.setContentTitle("新消息提示！");
		// 设置显示内容
		mBuilder.setContentText(title);
		// 设置notification的图标
		mBuilder.setSmallIcon(R.drawable.sa_icon);
		// 设置状态栏提示文字
		mBuilder.setTicker("您有未读消息！");
		// 设置可以通知的时间
		mBuilder.setWhen(System.currentTimeMillis());
		// 设置消息通知后自动消失
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(pendingIntent);
		// 获取通知对象
		Notification notification = mBuilder.getNotification();
		//设置消息提示音
		notification.defaults = Notification.DEFAULT_SOUND;
		// Together these flags let a tap dismiss the notification while clear-all leaves it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击后自动删除消息
		notification.flags |= Notification.FLAG_NO_CLEAR;//不自动删除消息 内部无法删除消息
		// Uses the fixed id 0, so each new message replaces the previous notification instead of
		// stacking.
		mNotificationManager.notify(0, notification);
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		this.context = context;
		// The preferences file "sa" receives the "id" value written by saveMessage.
		preferences = context.getSharedPreferences("sa", Context.MODE_APPEND);
		if(AppConfig.userId==null){
			userInfo = DatabaseManager.getInstance(context).queryUser();
			if(userInfo!=null){
				AppConfig.userId = (String) userInfo.get("userid");
				}
		}
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				// 注册ID广播不做处理
			} else if (messageAction.equals(intent.getAction())) {
				try{
					 
						 // The extras JSON supplies the sendtime, while the message text is
						 // separate JSON parsed below.
						 JSONObject extraJson =JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
						 Log.e("收到消息", bundle.getString(JPushInterface.EXTRA_MESSAGE));
						 String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
						 JSONObject msgJson = JSON.parseObject(msg);
					     String m = this.saveMessage(msg, extraJson.getString("sendtime"));
					     showNotification(context,m,msgJson);
				}catch(Exception e){
					// Any parse or database failure is printed and swallowed, so the broadcast
					// ends normally.
					e.printStackTrace();
				}
				
			} else if (notificationAction.equals(intent.getAction())) {
				Log.e("收到了通知", "");
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
				Log.e("广播", "用户点了通知栏");
			 
		}
}
