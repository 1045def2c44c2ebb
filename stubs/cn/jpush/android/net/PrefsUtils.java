// Stand-in for the JPush SDK's SharedPreferences helper.
package cn.jpush.android.net;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils
{
	private static final String PREFS = "jpush_standin_prefs";
	private static final String SHORT_KEY = "short_value";

	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String def)
	{
		return prefs(context).getString(key, def);
	}

	public static void putString(Context context, String key, String value)
	{
		prefs(context).edit().putString(key, value).commit();
	}

	public static short getShortValue(Context context)
	{
		return (short) prefs(context).getInt(SHORT_KEY, 0);
	}
}
