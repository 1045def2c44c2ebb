// Stand-in for the Baidu Map SDK v2.4 main-thread handler that passes engine messages to BMapManager.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class EngineMessageHandler extends Handler
{
	private final BMapManager manager;

	EngineMessageHandler(BMapManager manager)
	{
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg)
	{
		manager.handleEngineMessage(msg);
	}
}
