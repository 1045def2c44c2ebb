// Stand-in for the Umeng share SDK's share settings: the platform order. No platform sign-in handlers are
// registered here, so getSsoHandler answers null.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Arrays;
import java.util.List;

public class SocializeConfig
{
	private List<SHARE_MEDIA> platformOrder = Arrays.asList(SHARE_MEDIA.values());

	public void setPlatformOrder(SHARE_MEDIA... platforms)
	{
		platformOrder = Arrays.asList(platforms);
	}

	public List<SHARE_MEDIA> getPlatformOrder()
	{
		return platformOrder;
	}

	public UMSsoHandler getSsoHandler(int requestCode)
	{
		return null;
	}
}
