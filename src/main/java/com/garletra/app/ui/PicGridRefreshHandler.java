/*
 * Handler for the picture grid: message code 1 refreshes the adapter, and every message then
 * reaches the base handler.
 */
package com.garletra.app.ui;

import android.os.Handler;
import android.os.Message;

class PicGridRefreshHandler extends Handler
{
	final PicGridAdapter adapter;
	PicGridRefreshHandler(PicGridAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				adapter.notifyDataSetChanged();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
