// Stand-in for the Sina Weibo SDK's asynchronous API caller. The Weibo API is not reachable here: the user-info
// request is answered with the profile of the account set by SsoHandler.signInAs when the request carries that
// account's access_token, and with a WeiboException otherwise. The listener is called on the main thread.
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner
{
	public static void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener)
	{
		final String profile = SsoHandler.profileFor(params == null ? null : params.get("access_token"));
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (profile != null)
					listener.onComplete(profile);
				else
					listener.onWeiboException(new WeiboException("invalid access token"));
			}
		});
	}
}
