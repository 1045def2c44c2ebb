// Stand-in for the JPush SDK's "where the device id came from" enum (only ordinal() is read).
package cn.jpush.android.net;

public enum DeviceIdSource
{
	PREFERENCES, SETTINGS, EXTERNAL_FILE, FALLBACK, GENERATED
}
