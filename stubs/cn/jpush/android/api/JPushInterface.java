// Stand-in for the JPush SDK's public entry point. There is no push backend here:
// init and the lifecycle hooks do nothing, setAliasAndTags remembers what it was given and answers success (0).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface
{
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MESSAGE = "jpush.standin.extra.MESSAGE";
	public static final String EXTRA_EXTRA = "jpush.standin.extra.EXTRA";

	private static boolean debugMode;
	private static boolean initialized;
	private static String lastAlias;
	private static Set<String> lastTags;

	public static void setDebugMode(boolean debug)
	{
		debugMode = debug;
	}

	public static void init(Context context)
	{
		initialized = true;
	}

	public static void onResume(Context context)
	{
	}

	public static void onPause(Context context)
	{
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback)
	{
		lastAlias = alias;
		lastTags = tags;
		// The callback runs at once on the calling thread; the SDK reports later, once its service
		// has answered.
		if (callback != null)
			callback.gotResult(0, alias, tags);
	}

	public static boolean isDebugMode()
	{
		return debugMode;
	}

	public static boolean isInitialized()
	{
		return initialized;
	}

	public static String getLastAlias()
	{
		return lastAlias;
	}

	public static Set<String> getLastTags()
	{
		return lastTags;
	}
}
