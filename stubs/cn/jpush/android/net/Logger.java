// Stand-in for the JPush SDK's internal logger. The no-argument forms are what remained of calls whose
// arguments were stripped, so they do nothing; the (tag, message) forms go to android.util.Log.
package cn.jpush.android.net;

import android.util.Log;

public class Logger
{
	public static void verbose() {}
	public static void debug() {}
	public static void info() {}
	public static void warn() {}
	public static void error() {}
	public static void logFailure() {}
	public static void logIoFailure() {}
	public static void errorWithTrace() {}
	public static void warnWithTrace() {}

	public static void verbose(String tag, String msg)
	{
		Log.v(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg)
	{
		Log.w(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg)
	{
		Log.e(tag, String.valueOf(msg));
	}
}
