// Stand-in for the Tencent QQ SDK's entry point. There is no QQ client or server here: by default the user
// cancels the sign-in. A run or a test may first call Tencent.signInAs(openId, token, profileJson); login() then
// answers a successful sign-in (a JSONObject with ret, openid, access_token, expires_in), the app's QQAuth session
// becomes valid, and UserInfo.getUserInfo answers that profile. Listeners are called on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent
{
	private static final long EXPIRES_IN_SECONDS = 7776000;
	private static String signedInOpenId;
	private static String signedInToken;
	private static String signedInProfile;

	private final QQAuth qqAuth;

	private Tencent(QQAuth qqAuth)
	{
		this.qqAuth = qqAuth;
	}

	public static Tencent createInstance(String appId, Context context)
	{
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	// the account that signs in next; signInAs(null, null, null) makes the user cancel again
	public static synchronized void signInAs(String openId, String token, String profileJson)
	{
		signedInOpenId = openId;
		signedInToken = token;
		signedInProfile = profileJson;
	}

	// the profile JSON of the signed-in account if openId and token are its own, else null
	public static synchronized String profileFor(String openId, String token)
	{
		return token != null && token.equals(signedInToken) && openId != null && openId.equals(signedInOpenId) ? signedInProfile : null;
	}

	public int login(Activity activity, String scope, final IUiListener listener)
	{
		final String openId, token;
		synchronized (Tencent.class)
		{
			openId = signedInOpenId;
			token = signedInToken;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (openId == null || token == null)
				{
					listener.onCancel();
					return;
				}
				qqAuth.getQQToken().setOpenId(openId);
				qqAuth.getQQToken().setAccessToken(token, EXPIRES_IN_SECONDS);
				JSONObject response = new JSONObject();
				try
				{
					response.put("ret", 0);
					response.put("openid", openId);
					response.put("access_token", token);
					response.put("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
				}
				catch (JSONException e)
				{
					listener.onError(new UiError(-1, e.getMessage(), null));
					return;
				}
				listener.onComplete(response);
			}
		});
		return 0;
	}

	public void logout(Context context)
	{
		qqAuth.getQQToken().setOpenId(null);
		qqAuth.getQQToken().setAccessToken(null, 0);
	}

	/**
	 * Always false, as login() answers on its own; the QQ SDK handles its login result here when
	 * called from onActivityResult.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public boolean isSessionValid()
	{
		return qqAuth.isSessionValid();
	}
}
