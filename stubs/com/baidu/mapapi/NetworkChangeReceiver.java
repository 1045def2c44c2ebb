// Stand-in for the Baidu Map SDK v2.4 network-change receiver.
// BMapManager registers it for connectivity/Wi-Fi changes and calls init(Context); with no network it tells the
// engine's 2000 handlers (arg2 = 2, network error), which BMapManager passes on as onGetNetworkState(2).
package com.baidu.mapapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.platform.comjni.engine.EngineMessageRegistry;

public class NetworkChangeReceiver extends BroadcastReceiver
{
	private boolean connected = true;

	public void init(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		connected = info != null && info.isConnected();
		if (!connected)
			EngineMessageRegistry.dispatch(2000, 0, 2);
	}

	public boolean isConnected()
	{
		return connected;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		init(context);
	}
}
