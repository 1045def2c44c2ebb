// Stand-in for the JPush SDK's installed-app record.
package cn.jpush.android.net;

public class AppInfo
{
	public String name;
	public String packageName;
	public String versionName;
	public int versionCode;
}
