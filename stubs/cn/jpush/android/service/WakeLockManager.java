// Stand-in for the JPush SDK's holder of its single wake lock.
package cn.jpush.android.service;

import android.os.PowerManager;

public class WakeLockManager
{
	private static WakeLockManager instance;
	private PowerManager.WakeLock wakeLock;

	public static synchronized WakeLockManager getInstance()
	{
		if (instance == null)
			instance = new WakeLockManager();
		return instance;
	}

	public PowerManager.WakeLock getWakeLock()
	{
		return wakeLock;
	}

	public void setWakeLock(PowerManager.WakeLock wakeLock)
	{
		this.wakeLock = wakeLock;
	}
}
