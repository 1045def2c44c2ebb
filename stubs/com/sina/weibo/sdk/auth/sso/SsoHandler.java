// Stand-in for the Sina Weibo SDK's sign-in handler. There is no Weibo client or server here: by default the
// user cancels. A run or a test may first call SsoHandler.signInAs(uid, token, profileJson); authorize() then
// answers a successful sign-in, and AsyncWeiboRunner answers that profile for that token.
// Listeners are called on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler
{
	private static final long EXPIRES_IN_SECONDS = 86400;
	private static String signedInUid;
	private static String signedInToken;
	private static String signedInProfile;

	private final Activity activity;
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth)
	{
		this.activity = activity;
		this.weiboAuth = weiboAuth;
	}

	// the account that signs in next (uid must be numeric); signInAs(null, null, null) makes the user cancel again
	public static synchronized void signInAs(String uid, String token, String profileJson)
	{
		signedInUid = uid;
		signedInToken = token;
		signedInProfile = profileJson;
	}

	// the profile JSON of the signed-in account if the token is its token, else null
	public static synchronized String profileFor(String token)
	{
		return token != null && token.equals(signedInToken) ? signedInProfile : null;
	}

	public void authorize(final WeiboAuthListener listener)
	{
		final String uid, token;
		synchronized (SsoHandler.class)
		{
			uid = signedInUid;
			token = signedInToken;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (uid == null || token == null)
				{
					listener.onCancel();
					return;
				}
				Bundle values = new Bundle();
				values.putString("uid", uid);
				values.putString("access_token", token);
				values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
				listener.onComplete(values);
			}
		});
	}

	/**
	 * Does nothing, as authorize() answers on its own; the Weibo SDK needs this call from
	 * onActivityResult to finish a client sign-in.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data)
	{
	}
}
