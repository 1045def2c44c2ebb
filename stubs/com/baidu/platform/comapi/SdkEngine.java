// Stand-in for the Baidu Map SDK v2.4 native engine wrapper (no native engine here; it only keeps its state).
package com.baidu.platform.comapi;

import android.content.Context;

public class SdkEngine
{
	public static boolean initialized = false;
	private boolean running = false;

	public boolean init(Context context)
	{
		initialized = context != null;
		return initialized;
	}

	public boolean start()
	{
		running = initialized;
		return running;
	}

	public boolean stop()
	{
		running = false;
		return true;
	}

	public void destroy()
	{
		running = false;
		initialized = false;
	}

	public boolean isRunning()
	{
		return running;
	}
}
