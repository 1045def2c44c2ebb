// Stand-in for the Baidu Map SDK v2.4 general event listener (network and key-check results).
package com.baidu.mapapi;

public interface MKGeneralListener
{
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
