/*
 * Refreshes the App's active network info on each connectivity broadcast and logs whether Wi-Fi,
 * mobile or no network is up.
 */
package com.garletra.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

class NetworkReceiver extends BroadcastReceiver {
	
	final App app;

	NetworkReceiver(App myapp) {
		super();
		app = myapp;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Stored on the shared App instance, so reads of app.networkInfo see the state from
			// the latest broadcast.
			app.networkInfo = app.connectivityManager.getActiveNetworkInfo();
			if (app.networkInfo != null && app.networkInfo.isAvailable()) {
				// Other network types that are available are not logged.
				switch (app.networkInfo.getType()) {
				case ConnectivityManager.TYPE_WIFI:
					Log.e("mReceiver", "已连接到WIFI");
					break;
				case ConnectivityManager.TYPE_MOBILE:
					Log.e("mReceiver", "已连接到2G/3G");
					break;
				}
			} else {
				Log.e("Service", "网络已断开");
			}
		}
	}
}
