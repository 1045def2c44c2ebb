/*
 * Map SDK status listener: it logs an error for any nonzero permission code and ignores network
 * state.
 */
package com.garletra.app.ui;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

class BaiduMapPermissionListener implements MKGeneralListener
{
	@Override
	public void onGetNetworkState(int arg0)
	{}

	@Override
	public void onGetPermissionState(int arg0)
	{
		if (arg0 != 0)
			Log.e("----", "认证失败");	
	}
}
