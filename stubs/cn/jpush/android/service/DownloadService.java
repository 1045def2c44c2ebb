// Stand-in for the JPush SDK's download Service (only its class is referenced).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
