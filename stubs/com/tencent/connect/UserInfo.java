// Stand-in for the Tencent QQ SDK's user-info request. The QQ API is not reachable here: it answers, on the main
// thread, the profile of the account set by Tencent.signInAs when the token is that account's session, else an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo
{
	private final Context context;
	private final QQToken token;

	public UserInfo(Context context, QQToken token)
	{
		this.context = context;
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener)
	{
		final String profile = token != null && token.isSessionValid() ? Tencent.profileFor(token.getOpenId(), token.getAccessToken()) : null;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (profile == null)
				{
					listener.onError(new UiError(-1, "not signed in", null));
					return;
				}
				try
				{
					listener.onComplete(new JSONObject(profile));
				}
				catch (JSONException e)
				{
					listener.onError(new UiError(-1, "bad profile", e.getMessage()));
				}
			}
		});
	}
}
