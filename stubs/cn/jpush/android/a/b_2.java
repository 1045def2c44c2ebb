// Stand-in for the JPush SDK's (obfuscated) concrete push entity created by a_2.a(a_2).
package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONObject;

public class b_2 extends d
{
	@Override
	protected boolean a(Context context, JSONObject extras)
	{
		return false;
	}

	@Override
	public void a(Context context)
	{
	}
}
