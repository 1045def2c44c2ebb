// Stand-in for the JPush SDK's global settings holder (the real SDK is not available here).
package cn.jpush.android;

public class PushConstants
{
	public static String appKey = null;
	public static String deviceTag = null;
	public static boolean skipInstrumentedCheck = false;
}
