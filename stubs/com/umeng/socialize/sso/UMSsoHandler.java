// Stand-in for the Umeng share SDK's per-platform sign-in handler that gets the Activity result.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler
{
	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
