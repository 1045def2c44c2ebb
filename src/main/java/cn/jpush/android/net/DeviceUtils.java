/*
 * Collects device, network, package and permission facts for a push client, builds identifiers and
 * report payloads from them, and launches activities, notifications and broadcasts for received
 * messages. A lookup table filled by the static initializer supplies every intent action, extra
 * key, preference key and system-service name, so all methods depend on that initializer. Device
 * identity comes from getDeviceIdentifier, which tries preferences, Settings.System and an
 * external-storage file in turn, writes a found or generated id back to the stores that lack it,
 * and records the source in idSource. checkPushSetup checks the host manifest in a fixed order and
 * may register the shared PushReceiver at runtime, which unregisterPushReceiver later undoes.
 */
package cn.jpush.android.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.PushConstants;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.InstrumentedListActivity;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.ServiceUtils;
import cn.jpush.android.service.WakeLockManager;
import cn.jpush.android.ui.PushActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtils
{
	/**
	 * The single dynamically registered receiver; registerPushReceiver creates it lazily and
	 * unregisterPushReceiver removes it, so both must keep using this same instance.
	 */
	private static PushReceiver pushReceiver;

	/**
	 * Lookup table of keys, actions and service names addressed by fixed index throughout the
	 * class; reordering or inserting entries silently changes what every caller reads.
	 */
	private static final String[] strings;

	/**
	 * Values that isValidSerial rejects whether matched exactly or as a prefix;
	 * addBlacklistedSerial can grow it at runtime, changing which ids later count as valid.
	 */
	private static List blacklistedSerials;

	/**
	 * Subject name that hasReleaseSignature compares against each signing certificate; built from
	 * strings[117], so it must be created after the table is assigned.
	 */
	private static final X500Principal releaseCertPrincipal;

	/**
	 * Absolute path under the external storage root where getPrefsOrFileId keeps its fallback id;
	 * fixed once when the class loads.
	 */
	private static final String fallbackIdFilePath;

	/**
	 * Absolute path under the external storage root read by readIdFromFile and rewritten by
	 * writeIdFile; fixed once when the class loads.
	 */
	private static final String deviceIdFilePath;

	/**
	 * Ordinal of the DeviceIdSource that the most recent getDeviceIdentifier call used; starts at
	 * 1 and is public, so other code may read or overwrite it.
	 */
	public static int idSource;

	/**
	 * Permissions checkPushSetup treats as mandatory; the loop there stops at the first one the
	 * app lacks and fails the whole check.
	 */
	private static final ArrayList requiredPermissions;

	/**
	 * Permissions whose absence checkPushSetup only reports as a warning.
	 */
	private static final ArrayList optionalPermissions;

	/**
	 * Permissions whose absence is warned about with an extra suffix message; the final entry is
	 * the same permission getMacBasedId and getMacOrDefault need.
	 */
	private static final ArrayList recommendedPermissions;

	/**
	 * Returns the unsigned byte at index 3 of a packet header, or -1 when the buffer is null or
	 * shorter than 6 bytes; for example a fourth byte of (byte) 0xC8 yields 200, not -56.
	 */
	public static int readPacketType(byte[] paramArrayOfByte)
	{
		int i;
		if ((paramArrayOfByte == null) || (paramArrayOfByte.length < 6))
			i = -1;
		else
			i = toUnsignedInt(paramArrayOfByte[3]);
		return i;

	}

	/**
	 * Reads the first two bytes as a big-endian unsigned 16-bit value; bytes 0x01, 0x02 give (0 <<
	 * 8 + 1) << 8 + 2 = 258. A null or under-6-byte buffer yields 0, which callers cannot tell
	 * apart from a real zero.
	 */
	public static int readShortValue(byte[] paramArrayOfByte)
	{
		int i = 0;
		int j = 0;
		if ((paramArrayOfByte != null) && (paramArrayOfByte.length >= 6))
		{
			while (i < 2)
			{
				j = (j << 8) + toUnsignedInt(paramArrayOfByte[i]);
				i++;
			}
		}
		return j;
	}

	/**
	 * Masking with 0xFF undoes sign extension, mapping byte -1 to 255 so header fields read as 0
	 * to 255.
	 */
	public static int toUnsignedInt(byte paramByte)
	{
		return paramByte & 0xFF;
	}

	/**
	 * Multiplies by the screen density and truncates toward zero; 10 dp at density 1.5 gives 15
	 * px, and 3 dp at density 1.33 gives 3 px because 3.99 is cut down.
	 */
	public static int dpToPx(Context paramContext, float paramFloat)
	{
		return (int) (paramContext.getResources().getDisplayMetrics().density * paramFloat);
	}

	/**
	 * Reads the app key cached in preferences under strings[112], returning an empty string when
	 * nothing is stored; this is separate from getAppKey, which reads constants and the manifest.
	 */
	public static String getStoredAppKey(Context paramContext)
	{
		return PrefsUtils.getString(paramContext, strings[112], "");
	}

	/**
	 * Passing a null receiver returns the current sticky battery intent without registering
	 * anything. The level is returned only while the status is charging or full; on battery power
	 * the result is -1, the same value used when the level extra is absent.
	 */
	public static int getBatteryLevel(Context context){
		Intent batteryInfoIntent = context.registerReceiver(null, new IntentFilter(strings[67]));
		int status = batteryInfoIntent.getIntExtra(strings[68], -1);
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
		if (!isCharging){
			return -1;
		}
		return batteryInfoIntent.getIntExtra(strings[66], -1);
	}

	/**
	 * The in-code constant wins; manifest meta-data under strings[25] is read only when that
	 * constant is empty. A missing package or missing meta-data leaves the original constant
	 * value, possibly null or empty, as the result.
	 */
	public static String getAppKey(Context paramContext)
	{
		String appKey = PushConstants.appKey;
		if (StringUtils.isEmpty(appKey))
		{
			PackageManager localPackageManager = paramContext.getPackageManager();
			try
			{
				ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
				if ((localApplicationInfo != null) && (localApplicationInfo.metaData != null))
					appKey = localApplicationInfo.metaData.getString(strings[25]);
			} catch (NameNotFoundException localNameNotFoundException)
			{
			}
		}
		return appKey;

	}

	/**
	 * Builds an intent carrying the message and a flag, aimed at the action in strings[18] and
	 * restricted by the host package as category. FLAG_ACTIVITY_NEW_TASK lets it be started from a
	 * non-activity context such as a service or receiver.
	 */
	public static Intent buildMessageIntent(Context paramContext, PushMessage pushMessage, boolean paramBoolean)
	{
		Intent localIntent = new Intent();
		localIntent.putExtra(strings[17], paramBoolean);
		localIntent.putExtra(strings[19], pushMessage);
		localIntent.setAction(strings[18]);
		localIntent.addCategory(paramContext.getPackageName());
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return localIntent;
	}

	/**
	 * Returns strings[0] when no metrics are available; otherwise width is written before height,
	 * for example 720 and 1280 pixels produce the width digits followed by the height digits.
	 */
	public static String getScreenSize(Context paramContext)
	{
		DisplayMetrics displayMetrics = paramContext.getResources().getDisplayMetrics();
		return (displayMetrics == null) ? strings[0] : (new StringBuilder())
				.append(displayMetrics.widthPixels).append("")
				.append(displayMetrics.heightPixels).toString();
	}

	/**
	 * Works on the wake lock stored in the shared WakeLockManager by acquireWakeLock; the isHeld
	 * check is needed because release on an unheld lock throws.
	 */
	public static void releaseWakeLock()
	{
		PowerManager.WakeLock localWakeLock = WakeLockManager.getInstance().getWakeLock();
		if (localWakeLock != null)
		{
			if (localWakeLock.isHeld())
				localWakeLock.release();
			Logger.verbose();
		}
	}

	/**
	 * Joins device fields in a fixed order, each followed by the separator strings[99]: OS release
	 * with SDK level, model, a ServiceUtils value, device name, device tag (a single space when
	 * unset), the caller's string, a system-app flag and finally the screen size. The order alone
	 * marks which field is which, so reordering breaks anything that splits this string.
	 */
	public static String buildDeviceInfo(Context paramContext, String paramString)
	{
		String str1 = Build.VERSION.RELEASE + "" + Integer.toString(Build.VERSION.SDK_INT);
		String str2 = Build.MODEL;
		String str3 = ServiceUtils.getString(paramContext, strings[85], strings[84]);
		String str4 = Build.DEVICE;
		String str5;
		// A single space stands in for an unset tag so the field is never empty between
		// separators.
		if (StringUtils.isEmpty(PushConstants.deviceTag))
			str5 = " ";
		else
			str5 = PushConstants.deviceTag;
		StringBuilder localStringBuilder = new StringBuilder()
				.append(str1).append(strings[99]).append(str2)
				.append(strings[99]).append(str3).append(strings[99])
				.append(str4).append(strings[99]).append(str5).append(strings[99])
				.append(paramString).append(strings[99]);
		String str6 = paramContext.getApplicationInfo().sourceDir;

		// The flag is 1 only when the install path starts with strings[101]; an empty path, a
		// strings[100] prefix or any other prefix all leave it 0.
		int isSystemApp = 0;
		if (StringUtils.isEmpty(str6)){
			Logger.error();
			isSystemApp = 0;
		} else {
			new StringBuilder(strings[98]).append(str6).toString();
			Logger.verbose();
			if (str6.startsWith(strings[101]))
				isSystemApp = 1;
			else if (str6.startsWith(strings[100]))
				isSystemApp = 0;
			else
				Logger.debug();
		}

		return localStringBuilder.append(isSystemApp)
				.append(strings[99]).append(getScreenSize(paramContext)).toString();
	}

	/**
	 * True when any broadcast receiver on the device answers the action with the host package as
	 * category; an empty query result means false.
	 */
	public static boolean hasBroadcastReceiver(Context context, String action, boolean paramBoolean)
	{
		return !context
				.getPackageManager()
				.queryBroadcastReceivers(new Intent(action).addCategory(context
								.getPackageName()), 0)
				.isEmpty();
	}

	/**
	 * Unregisters only when the receiver was created here and PushReceiver is not declared in the
	 * manifest, which matches the case where checkPushSetup registered it at runtime. An
	 * unregister failure is caught and logged instead of propagating.
	 */
	public static void unregisterPushReceiver(Context context)
	{
		if ((pushReceiver != null)
				&& (!hasReceiver(context, PushReceiver.class
				.getCanonicalName())))
			try
			{
				context.unregisterReceiver(pushReceiver);
			} catch (Exception localException)
			{
				localException.getMessage();
				Logger.error();
			}
	}

	/**
	 * Decides whether the current local time falls inside a silent window stored as JSON under
	 * strings[91]. An empty value, unparsable JSON, a missing field (read as -1) or an hour above
	 * 23 or minute above 59 all mean not silent. Both ends of the window are inclusive to the
	 * minute.
	 */
	public static boolean inSilentTime(Context context)
	{
		String str = PrefsUtils.getString(context, strings[91], "");
		boolean isSilent = false;
		if (TextUtils.isEmpty(str)){
			return isSilent;
		} else {
			int startHour;
			int startMinute;
			int endHour;
			int endMinute;
			try {
				JSONObject silentJson = new JSONObject(str);
				startHour = silentJson.optInt(strings[93], -1);
				startMinute = silentJson.optInt(strings[89],-1);
				endHour = silentJson.optInt(strings[92],-1);
				endMinute = silentJson.optInt(strings[90],-1);

				if ( (startHour < 0) || (startMinute < 0) || (endHour < 0) || (endMinute < 0)
						|| (startMinute > 59) || (endMinute > 59) || (endHour > 23) || (startHour > 23)) {
					return isSilent;
				}

			} catch (JSONException localJSONException) {
				return isSilent;
			}

			Calendar curCalendarTime = Calendar.getInstance();
			int curHour =  curCalendarTime.get(Calendar.HOUR_OF_DAY);
			int curMin =  curCalendarTime.get(Calendar.MINUTE);

			// Same-day window, for example 09:15 to 17:30: 12:00 matches by hour, 09:15 and 17:30
			// match by the minute checks, 09:14 and 17:31 do not.
			if (startHour < endHour) {
				if (((curHour > startHour) && (curHour < endHour)) || ((curHour == startHour) && (curMin >= startMinute))
						|| ((curHour == endHour) && (curMin <= endMinute)))
				{
					 isSilent = true;
				}
			} else if (startHour == endHour) {
				if ((curHour == startHour) && (curMin >= startMinute) && (curMin <= endMinute)) {
					isSilent = true;
				}
			} else {
				// Window crossing midnight, for example 22:30 to 07:00: 23:10 matches as a later
				// hour, 06:59 as an earlier hour, 22:30 and 07:00 by the minute checks, while
				// 07:01 and 22:29 do not.
				if (startHour > endHour)
				{
					if (((curHour > startHour) && (curHour <= 23)) || ((curHour >= 0) && (curHour < endHour))
							|| ((curHour == startHour) && (curMin >= startMinute))
							|| ((curHour == endHour) && (curMin <= endMinute)))
					{
						isSilent = true;
					}
				}
			}
		}
		return isSilent;
	}

	/**
	 * Reuses the id cached under strings[75] only when it passes isValidSerial; otherwise
	 * recomputes through getFallbackId and overwrites the cache, so a value later added to the
	 * blacklist is replaced on the next call.
	 */
	public static String getOrCreateId(Context paramContext)
	{
		String str = PrefsUtils.getString(paramContext, strings[75], "");
		if ((StringUtils.isEmpty(str)) || (!isValidSerial(str)))
		{
			str = getFallbackId(paramContext);
			PrefsUtils.putString(paramContext, strings[75], str);
		}
		return str;

	}

	/**
	 * Returns true when the current weekday and hour fall in the configured period. No period
	 * under strings[55] means false; a period without the day/time value under strings[57] means
	 * true. Any parse or index error also yields true, so bad data quiets delivery instead of
	 * allowing it.
	 */
	public static boolean inQuietPeriod(Context context) {
		boolean isQuiet = false;

		String quietTime = "";
		try {
			quietTime = PrefsUtils.getString(context, strings[55], "");
			if (quietTime.equals(""))
				Logger.debug();
			else {
				String targetDays = PrefsUtils.getString(context, strings[57], "");
				if (StringUtils.isEmpty(targetDays)) {
					Logger.debug();
					return true;
				}
				new StringBuilder(strings[54]).append(targetDays).toString();
				Logger.debug();
				String[] splitDaysTimes = targetDays.split("");
				String days = splitDaysTimes[0];
				String times = splitDaysTimes[1];
				char[] daysArray = days.toCharArray();
				String[] startAndEnd = times.split(strings[56]);

				Calendar rightNow = Calendar.getInstance();
				int currentDay = rightNow.get(Calendar.DAY_OF_WEEK);
				int currentTime = rightNow.get(Calendar.HOUR_OF_DAY);

				// Each day character is a digit and digit d matches Calendar.DAY_OF_WEEK d + 1, so
				// 0 is Sunday and 6 is Saturday. Hours are inclusive: with days 1 and 3 and hours
				// 8 to 20, Monday at 20:45 matches because only the hour is compared.
				for (char day : daysArray) {
					if (currentDay == Integer.valueOf(String.valueOf(day)).intValue() + 1) {
						int startTime = Integer.valueOf(startAndEnd[0]).intValue();
						int endTime = Integer.valueOf(startAndEnd[1]).intValue();
						if ((currentTime >= startTime) && (currentTime <= endTime)) {
							return true;
						}
					}
				}
			}
		} catch (Exception localException) {
			isQuiet = true;
		}
		return isQuiet;
	}

	/**
	 * Tries candidates in order and keeps the first that passes isValidSerial: Android ID, then
	 * Build.SERIAL on API 9 and above, then the IMEI with a single-space default, and finally a
	 * random UUID. The UUID is not stored here, so on a device without a valid stable id each call
	 * returns a different value.
	 */
	private static String resolveDeviceId(Context paramContext)
	{
		String idString = getAndroidId(paramContext);
		if ((StringUtils.isEmpty(idString)) || (!isValidSerial(idString)))
		{
			String serial = null;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				serial = Build.SERIAL;
			}
			idString = serial;
			if ((StringUtils.isEmpty(idString))
					|| (!isValidSerial(idString)))
			{
				idString = getImei(paramContext, " ");
				if ((StringUtils.isEmpty(idString))
						|| (!isValidSerial(idString)))
					idString = UUID.randomUUID().toString();
			}
		}
		return idString;
	}

	/**
	 * Tries IMEI, then Android ID, then a MAC-based hash, then the stored or file-backed id, each
	 * only when the previous one fails isValidSerial. An Android ID is also rejected when its
	 * lowercase form equals strings[7].
	 */
	private static String getFallbackId(Context paramContext)
	{
		try
		{
			String str = getImei(paramContext, "");
			if (!isValidSerial(str))
			{
				str = getAndroidId(paramContext);
				if ((StringUtils.isEmpty(str))
						|| (!isValidSerial(str))
						|| (strings[7].equals(str.toLowerCase(Locale.getDefault()))))
				{
					str = getMacBasedId(paramContext);
					// The empty statement keeps a valid MAC-based id; only an empty or invalid one
					// falls through to the stored id.
					if ((!StringUtils.isEmpty(str))
							&& (isValidSerial(str)));
					else
					{
						str = getPrefsOrFileId(paramContext);
						if (str == null)
							str = "";
					}
				}
			}
			return str;
		}
		catch (Exception localException)
		{
		}
		Logger.errorWithTrace();
		return getPrefsOrFileId(paramContext);
	}

	/**
	 * Returns an id kept in the private preferences file strings[60] under strings[61] when
	 * present. Without external storage it creates a random UUID there and commits it. With
	 * external storage it uses the PrefsUtils value under strings[62], else the first line of the
	 * fallback file, else a new encoded name-based UUID from the current time, which is stored in
	 * PrefsUtils and written to the file.
	 */
	private static String getPrefsOrFileId(Context paramContext)
	{
		Logger.verbose();
		String str1 = paramContext.getSharedPreferences(strings[60], Context.MODE_PRIVATE).getString(strings[61], null);
		if (StringUtils.isEmpty(str1))
		{
			if (!isSdCardMounted())
			{
				SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(strings[60], Context.MODE_PRIVATE);
				str1 = localSharedPreferences.getString(strings[61], null);
				if (str1 == null)
				{
					str1 = UUID.randomUUID().toString();
					SharedPreferences.Editor localEditor = localSharedPreferences.edit();
					localEditor.putString(strings[61], str1);
					// commit writes synchronously, so the id is on disk before it is returned and
					// a second call sees the same value.
					localEditor.commit();
				}
			}
			else
			{
				str1 = PrefsUtils.getString(paramContext, strings[62], null);
				if (str1 == null)
				{
					File idFile = new File(fallbackIdFilePath);
					if (idFile.exists())
					{
						try
						{
							// Only the first line of the file is taken; an empty file falls
							// through to generating a new id.
							ArrayList localArrayList = LineReader.readLines(new FileInputStream(idFile));
							if (localArrayList.size() > 0)
							{
								str1 = (String) localArrayList.get(0);
								PrefsUtils.putString(paramContext, strings[62], str1);
								new StringBuilder(strings[63]).append(str1).toString();
								Logger.debug();
								return str1;
							}
						}
						catch (FileNotFoundException localFileNotFoundException)
						{
						}
					}
					// The UUID is derived from the current millisecond count, so two devices
					// generating at the same millisecond get the same value.
					str1 = StringUtils.encode(UUID.nameUUIDFromBytes(("" + System.currentTimeMillis()).getBytes()).toString());
					PrefsUtils.putString(paramContext, strings[62], str1);
					try
					{
						// If the file cannot be created the new id is still returned and stays in
						// preferences, so later calls reuse it even without the file.
						idFile.createNewFile();
					}
					catch (IOException localIOException1)
					{
						Logger.errorWithTrace();
						return str1;
					}
					FileOutputStream outputStream = null;
					try
					{
						outputStream = new FileOutputStream(idFile);
						outputStream.write(str1.getBytes());
						outputStream.flush();
						Logger.debug();
					}
					catch (IOException localIOException2)
					{
						Logger.errorWithTrace();
					}
					finally
					{
						if (outputStream != null)
							try
							{
								outputStream.close();
							}
							catch (IOException localIOException3)
							{
							}
					}
				}
			}
		}
		return str1;
	}

	/**
	 * Reads every installed package into AppInfo records first, then converts them to JSON objects
	 * with label, package name, version name and version code. A JSONException stops the
	 * conversion, and the objects added before it are still returned.
	 */
	public static JSONArray getInstalledAppsJson(Context context) {
			ArrayList localArrayList = new ArrayList();
			List localList = context.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < localList.size(); i++)
			{
				PackageInfo localPackageInfo = (PackageInfo)localList.get(i);
				AppInfo localAppInfo = new AppInfo();
				// loadLabel resolves the display label through the package manager, which can be
				// slow for many packages.
				localAppInfo.name = localPackageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
				localAppInfo.packageName = localPackageInfo.packageName;
				localAppInfo.versionName = localPackageInfo.versionName;
				localAppInfo.versionCode = localPackageInfo.versionCode;
				localArrayList.add(localAppInfo);
			}
			JSONArray localJSONArray = new JSONArray();
			try
			{
				Iterator localIterator = localArrayList.iterator();
				JSONObject localJSONObject;
				while (localIterator.hasNext())
				{
					AppInfo localApp = (AppInfo)localIterator.next();
					localJSONObject = new JSONObject();
					localJSONObject.put(strings[48], localApp.name);
					localJSONObject.put(strings[47], localApp.packageName);
					localJSONObject.put(strings[50], localApp.versionName);
					localJSONObject.put(strings[49], localApp.versionCode);
					localJSONArray.put(localJSONObject);
				}
			}
			catch (JSONException localJSONException)
			{
			}
			return localJSONArray;
	}

	/**
	 * Returns null for a null or empty list so callers can skip sending. The timestamp is in whole
	 * seconds, for example 12,345 ms becomes 12; any put failure is logged and also yields null.
	 */
	public static JSONObject buildAppListPayload(String appkey, JSONArray jsonArray) {
			if ((jsonArray == null) || (jsonArray.length() == 0))
				return null;
			JSONObject jsonPayload = new JSONObject();
			try
			{
				jsonPayload.put(strings[114], jsonArray);
				jsonPayload.put(strings[10], appkey);
				jsonPayload.put(strings[115], System.currentTimeMillis() / 1000L);

			} catch (Exception localException)
			{
				jsonPayload = null;
				localException.getMessage();
				Logger.error();
			}
			return jsonPayload;
	}

	/**
	 * Reads the secure setting named by strings[51]; the value may be null or empty, which
	 * resolveDeviceId and getFallbackId handle through their validity checks.
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), strings[51]);
	}

	/**
	 * Returns strings[116] when there is no active network or no type name; otherwise the type
	 * name directly followed by the subtype name when one exists.
	 */
	public static String getNetworkTypeName(Context paramContext)
	{
		NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService(strings[5]))
				.getActiveNetworkInfo();
		String str;
		if (localNetworkInfo == null)
		{
			str = strings[116];
		}
		else
		{
			str = localNetworkInfo.getTypeName();
			String subtypeName = localNetworkInfo.getSubtypeName();
			if (str == null)
				str = strings[116];
			else if (subtypeName != null)
				str = str + "" + subtypeName;
		}
		return str;

	}

	/**
	 * Returns an empty string without an active network, else the type name upper-cased with the
	 * default locale.
	 */
	public static String getNetworkTypeUpper(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(strings[5])).getActiveNetworkInfo();
		return networkInfo == null ? "" : networkInfo
				.getTypeName().toUpperCase(Locale.getDefault());
	}

	/**
	 * Carries the same device fields as buildDeviceInfo plus the network type, as JSON keyed by
	 * strings[81] to strings[88]; the system-app flag and screen size are not included. A
	 * JSONException leaves the fields added before it and still returns that object's text.
	 */
	public static String buildDeviceJson(Context paramContext, String paramString)
	{
		String str1 = Build.VERSION.RELEASE + "" + Integer.toString(Build.VERSION.SDK_INT);
		String str2 = Build.MODEL;
		String str3 = ServiceUtils.getString(paramContext, strings[85], strings[84]);
		String str4 = Build.DEVICE;
		String str5;
		if (StringUtils.isEmpty(PushConstants.deviceTag))
			str5 = " ";
		else
			str5 = PushConstants.deviceTag;
		String str6 = getNetworkTypeName(paramContext);
		JSONObject localJSONObject = new JSONObject();
		try
		{
			localJSONObject.put(strings[83], str1);
			localJSONObject.put(strings[88], str2);
			localJSONObject.put(strings[84], str3);
			localJSONObject.put(strings[82], str4);
			localJSONObject.put(strings[86], str5);
			localJSONObject.put(strings[87], str6);
			localJSONObject.put(strings[81], paramString);
		}
		catch (JSONException localException)
		{
		}
		return localJSONObject.toString();

	}

	/**
	 * Needs the permission in strings[74]; returns md5Hex of the MAC address followed by
	 * Build.MODEL, so the same MAC on different models gives different ids. Returns null when the
	 * permission is missing, the MAC is null or empty, or any call throws.
	 */
	private static String getMacBasedId(Context context) {
		String macBasedId = null;
		if (!hasPermission(context, strings[74]))
			macBasedId = null;
		else {
			try {
				WifiInfo wifiInfo = ((WifiManager) context.getSystemService(strings[73])).getConnectionInfo();
				String mac = wifiInfo.getMacAddress();
				if (mac == null || mac.equals(""))
					macBasedId = null;
				else {
					new StringBuilder(strings[72]).append(mac).toString();
					Logger.debug();
					macBasedId = md5Hex(mac + Build.MODEL);
				}
			} catch (Exception e) {
				Logger.errorWithTrace();
				macBasedId = null;
			}
		}
		return macBasedId;
	}

	/**
	 * Returns the raw Wi-Fi MAC address when the permission is held and the address is non-empty;
	 * otherwise, including on any exception, the given default.
	 */
	public static String getMacOrDefault(Context paramContext, String defaultValue)
	{
		if (hasPermission(paramContext, strings[74]))
			try
			{
				String macAddress = ((WifiManager) paramContext
						.getSystemService(strings[73])).getConnectionInfo().getMacAddress();
				if (!StringUtils.isEmpty(macAddress))
					defaultValue = macAddress;
			}
			catch (Exception localException)
			{
				Logger.errorWithTrace();
			}
		return defaultValue;

	}

	/**
	 * The default survives only when the phone-state permission is missing; with permission the
	 * returned value replaces it, even when that value is null.
	 */
	public static String getImei(Context context, String defaultValue) {
		String imei = defaultValue;
		if (hasPermission(context, strings[65])) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(strings[64]);
			imei = telephonyManager.getDeviceId();
		}
		return imei;
	}

	/**
	 * Resolves the host package's activity for the action strings[15] and category strings[16] and
	 * checks whether its class extends InstrumentedActivity or InstrumentedListActivity. Any
	 * exception, including nothing resolving or the class not loading, yields false.
	 */
	private static boolean hasInstrumentedActivity(Context paramContext)
	{
		boolean bool = false;
		try
		{
			Intent localIntent = new Intent(strings[15]);
			localIntent.setPackage(paramContext.getPackageName());
			localIntent.addCategory(strings[16]);
			PackageManager localPackageManager = paramContext.getPackageManager();
			ActivityInfo activityInfo = localPackageManager.resolveActivity(localIntent, 0).activityInfo;
			if (activityInfo == null)
				bool = false;
			else
			{
				Class activityClass = Class.forName(activityInfo.name);
				if (activityClass == null)
					bool = false;
				else
					bool = (InstrumentedActivity.class.isAssignableFrom(activityClass))
							|| (InstrumentedListActivity.class.isAssignableFrom(activityClass));
			}

		}
		catch (Exception localException)
		{
		}
		return bool;

	}

	/**
	 * Checks the host manifest for a service with the given class name; the lookup throws when
	 * absent, which maps to false.
	 */
	private static boolean hasServiceDeclared(Context paramContext, String serviceClass)
	{
		PackageManager localPackageManager = paramContext.getPackageManager();
		ComponentName localComponentName = new ComponentName(paramContext.getPackageName(), serviceClass);
		boolean bool = false;
		try
		{
			localPackageManager.getServiceInfo(localComponentName, PackageManager.GET_META_DATA);
			bool = true;

		}
		catch (NameNotFoundException localNameNotFoundException)
		{
		}
		return bool;

	}

	/**
	 * Lists receivers in the host package that answer the action and returns true only on an exact
	 * class-name match; receivers without activityInfo are skipped.
	 */
	private static boolean hasReceiverNamed(Context context, String receiverClass, String action) {
		PackageManager packageManager = context.getPackageManager();
		Intent localIntent = new Intent(action);
		localIntent.setPackage(context.getPackageName());
		List receiverList = packageManager.queryBroadcastReceivers(localIntent, 0);
		Iterator localIterator = receiverList.iterator();
		while (localIterator.hasNext()) {
			ResolveInfo resolveInfo = (ResolveInfo) localIterator.next();
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			if ((activityInfo != null) && (activityInfo.name.equals(receiverClass))) {
				return true;
			}
		}
		return false;
    }

	/**
	 * Hashes with the digest named by strings[21] after casting each char to a byte, which keeps
	 * only the low 8 bits; input with characters above 255 therefore hashes differently from
	 * md5HexUtf8. Each digest byte is appended as lowercase hex, for example 0xAB as ab. Any
	 * exception yields an empty string.
	 */
	public static String md5Hex(String paramString)
	{
        String result;
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance(strings[21]);
			char[] chars = paramString.toCharArray();
			byte[] bytes = new byte[chars.length];
			for (int i = 0; i < chars.length; i++)
			{
				bytes[i] = ((byte) chars[i]);
			}
			byte[] digestBytes = messageDigest.digest(bytes);
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < digestBytes.length; i++)
			{
				int mod256Value = digestBytes[i] & 0xFF;
				if (mod256Value < 16)
					stringBuffer.append("");
				stringBuffer.append(Integer.toHexString(mod256Value));
			}
			result = stringBuffer.toString();
		} catch (Exception localException)
		{
			Logger.verbose();
			result = "";
		}
        return result;
    }

	/**
	 * Same digest as md5Hex but the input is encoded with the charset named by strings[22], so
	 * multi-byte characters contribute all their bytes. Any exception, including an unsupported
	 * charset, yields an empty string.
	 */
	public static String md5HexUtf8(String paramString)
	{
        String result = "";
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance(strings[21]);
			byte[]digest = messageDigest.digest(paramString.getBytes(strings[22]));
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < digest.length; i++)
			{
				int j = digest[i] & 0xFF;
				if (j < 16)
					stringBuffer.append("");
				stringBuffer.append(Integer.toHexString(j));
			}

			result = stringBuffer.toString();

		}
		catch (Exception localException)
		{
			Logger.verbose();
		}
        return result;

	}

	/**
	 * Scans the file at strings[52] line by line and, for every line containing strings[53],
	 * appends the trimmed text after the found index, with nothing between matches. A missing file
	 * gives an empty string, and an IOException returns whatever was collected before it.
	 */
	public static String readFileFieldValues() {
		StringBuffer buffer = new StringBuffer();
		if (new File(strings[52]).exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(new File(strings[52])));
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}
					if (line.contains(strings[53])) {
						int index = line.indexOf("");
						if (index >= 0 && index < line.length() - 1) {
							index++;
							buffer.append(line.substring(index).trim());
						}
					}
				}
				reader.close();
			} catch (IOException e) {
			}
		}
		return buffer.toString();
	}

	/**
	 * Resolves the device id through a fixed order: preferences under strings[2], then
	 * Settings.System, then the external id file, then a newly generated value. A hit in a later
	 * store is copied into the stores that missed, so the next call returns from preferences.
	 * idSource records which branch produced the result.
	 */
	public static String getDeviceIdentifier(Context context) {
		boolean allowSdCard;
		String deviceId = PrefsUtils.getString(context, strings[2], null);
		if (!StringUtils.isEmpty(deviceId)) {
			idSource = DeviceIdSource.PREFERENCES.ordinal();
		} else {
			deviceId = readIdFromSettings(context, deviceId);

			// Found only in Settings.System: also written to the file and preferences so it
			// survives losing either of them.
			if (!StringUtils.isEmpty(deviceId)) {
				idSource = DeviceIdSource.SETTINGS.ordinal();
				writeIdFile(context, deviceId);
				PrefsUtils.putString(context, strings[2], deviceId);
			} else {
				deviceId = readIdFromFile(context);
				// Found only in the file: copied back into Settings.System and preferences.
				if (!StringUtils.isEmpty(deviceId)) {
					idSource = DeviceIdSource.EXTERNAL_FILE.ordinal();
					saveIdToSettings(context, deviceId);
					PrefsUtils.putString(context, strings[2], deviceId);
				} else {
					// Generation needs write-settings permission strings[3], or external-storage
					// permission strings[1] with a mounted card; with neither the fallback chain
					// is used and nothing is saved.
					boolean canWriteSettings = hasPermission(context, strings[3]);
					allowSdCard = (hasPermission(context, strings[1])) && (isSdCardMounted());
					if ((canWriteSettings) || (allowSdCard)) {
						// With only the settings permission, persistIdInSettings tests whether
						// Settings.System accepts a write; if it does not, the fallback id is used
						// instead of generating one.
						if ((!allowSdCard) && (canWriteSettings) && (!persistIdInSettings(context))) {
							idSource = DeviceIdSource.FALLBACK.ordinal();
							deviceId = resolveDeviceId(context);
						} else {
							// deviceId is still empty at this point, so it serves only as the IMEI
							// default.
							String imei = getImei(context, deviceId);
							String androidId = getAndroidId(context);
							String mac = getMacOrDefault(context, "");
							deviceId = UUID.randomUUID().toString();
							// Hashing IMEI, Android ID, MAC and a random UUID together gives a
							// value with device data and randomness; if hashing fails the bare
							// UUID is kept.
							String checksum = md5Hex(imei + androidId + mac + deviceId);
							if (!StringUtils.isEmpty(checksum))
								deviceId = checksum;
							String settingsId = saveIdToSettings(context, deviceId);
							checksum = writeIdFile(context, deviceId);
							// When neither Settings.System nor the file accepted the new id it is
							// dropped for the fallback chain and not cached, so a later call will
							// try generating again.
							if ((StringUtils.isEmpty(checksum)) && (StringUtils.isEmpty(settingsId))) {
								idSource = DeviceIdSource.FALLBACK.ordinal();
								Logger.verbose();
								deviceId = resolveDeviceId(context);
							} else {
								new StringBuilder(strings[4]).append(deviceId).toString();
								Logger.verbose();
								PrefsUtils.putString(context, strings[2], deviceId);
								idSource = DeviceIdSource.GENERATED.ordinal();
							}
						}
					} else {
						idSource = DeviceIdSource.FALLBACK.ordinal();
						deviceId = resolveDeviceId(context);
					}
				}
			}
		}

		return deviceId;
	}

	/**
	 * Creates the shared receiver once and registers it for five filters. The two filters with
	 * data scheme strings[77] and the high-priority one restricted to the host package category
	 * are wrapped so a failure there is ignored while the first two registrations stay in place.
	 */
	private static void registerPushReceiver(Context paramContext)
	{
		Logger.debug();
		if (pushReceiver == null)
			pushReceiver = new PushReceiver();
		paramContext.registerReceiver(pushReceiver, new IntentFilter(strings[80]));
		paramContext.registerReceiver(pushReceiver, new IntentFilter(strings[79]));
		try
		{
			IntentFilter intentFilter3 = new IntentFilter(strings[76]);
			intentFilter3.addDataScheme(strings[77]);
			IntentFilter intentFilter2 = new IntentFilter(strings[78]);
			intentFilter2.addDataScheme(strings[77]);
			IntentFilter intentFilter1 = new IntentFilter(strings[44]);
			intentFilter1.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			intentFilter1.addCategory(paramContext.getPackageName());
			paramContext.registerReceiver(pushReceiver, intentFilter3);
			paramContext.registerReceiver(pushReceiver, intentFilter2);
			paramContext.registerReceiver(pushReceiver, intentFilter1);

		}
		catch (Exception localException)
		{
		}
	}

	/**
	 * Checks the host manifest in a fixed order and logs each problem under the tag strings[35]. A
	 * missing service, service action, alarm receiver, message receiver, package permission or
	 * required permission makes the result false, and later steps are skipped. A missing
	 * PushReceiver is not fatal: it is registered at runtime instead. Optional and recommended
	 * permissions only produce warnings.
	 */
	public static boolean checkPushSetup(Context context) {
		boolean flag = true;
        Logger.verbose(strings[35],
                    strings[41]);
        if (!hasServiceDeclared(context, PushService.class.getCanonicalName()))
        {
            Logger.error(strings[35], new StringBuilder(strings[37])
                        .append(PushService.class.getCanonicalName()).toString());
            flag = false;
        } else if (!hasServiceForAction(context, strings[45], false))
        {
            Logger.error(strings[35], strings[33]);
            flag = false;
        } else if (!hasServiceForAction(context, strings[31], false))
        {
            Logger.error(strings[35], strings[28]);
            flag = false;
        } else {
            hasServiceDeclared(context, DownloadService.class.getCanonicalName());
            if (!hasReceiver(context, PushReceiver.class.getCanonicalName()))
            {
                Logger.error(strings[35], new StringBuilder(strings[32])
                            .append(PushReceiver.class.getCanonicalName()).toString());
                registerPushReceiver(context);
            } else
            {
                if (hasReceiverNamed(context,
                            PushReceiver.class.getCanonicalName(), strings[29]))
                    Logger.warn(strings[35], strings[43]);
                if (!hasBroadcastReceiver(context, strings[44], true))
                {
                    Logger.error(strings[35], strings[39]);
                    flag = false;
                }
                else if (!hasReceiver(context, AlarmReceiver.class.getCanonicalName()))
                {
                    Logger.error(strings[35], new StringBuilder(strings[32])
                                .append(AlarmReceiver.class.getCanonicalName()).toString());
                    flag = false;
                }
                else {
                    hasActivityDeclared(context, PushActivity.class.getCanonicalName());
                    String action = strings[18];
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent = new Intent(action);
                    intent.addCategory(context.getPackageName());
                    packageManager.queryIntentActivities(intent, 0).isEmpty();
                    // The host must declare its own permission named by its package plus
                    // strings[38]; only when it exists is it added to the required list checked
                    // below.
                    String pkg = context.getPackageName() + strings[38];
                    if (!hasPermissionDefined(context, pkg))
                    {
                        Logger.error(strings[35], new StringBuilder(strings[34]).append(pkg).toString());
                        flag = false;
                    } else
                    {
                        requiredPermissions.add(pkg);
                        Iterator localIterator = requiredPermissions.iterator();

                        // Stops at the first required permission the app lacks, so only that one
                        // is logged.
                        while (localIterator.hasNext()) {
                            String val = (String) localIterator.next();
                            if (hasPermission(context.getApplicationContext(), val))
                                continue;
                            Logger
                                    .error(
                                            strings[35],
                                            new StringBuilder(strings[42])
                                                    .append(val)
                                                    .toString());
                            flag = false;
                            break;
                        }

                        if (flag)
                        {
                            // Builds signed with the release certificate must additionally hold
                            // the permission in strings[3].
                            if (hasReleaseSignature(context)
                                    && !hasPermission(context.getApplicationContext(), strings[3]))
                            {
                                Logger.error(strings[35], strings[27]);
                                flag = false;
                            }
                            else
                            {
                                Iterator localIterator1 = optionalPermissions.iterator();
                                while (localIterator1.hasNext())
                                {
                                    String val1 = (String) localIterator1.next();
                                    if (hasPermission(context.getApplicationContext(), val1))
                                        continue;
                                    Logger.warn(strings[35],
                                            new StringBuilder(strings[30]).append(val1).toString());
                                }

                                Iterator localIterator2 = recommendedPermissions.iterator();
                                while (localIterator2.hasNext())
                                {
                                    String val2 = (String) localIterator2.next();
                                    if (hasPermission(context.getApplicationContext(), val2))
                                        continue;
                                    Logger.warn(strings[35],
                                            new StringBuilder(strings[30]).append(val2).append(strings[46]).toString());
                                }
                            }
                        }
                    }
                }
            }
        }

		// Runs after the manifest chain, so an empty app key fails the check even when every
		// manifest step passed.
		if (StringUtils.isEmpty(PushConstants.appKey)) {
			Logger.warn(strings[35], strings[36]);
			flag = false;
		}
		// A launcher activity that is not instrumented only causes a warning;
		// PushConstants.skipInstrumentedCheck turns this test off.
		if ((!PushConstants.skipInstrumentedCheck) && (!hasInstrumentedActivity(context)))
			Logger.warn(strings[35], strings[40]);
		return flag;
	}

	/**
	 * Checks the host manifest for an activity with the given class name; a lookup exception means
	 * false.
	 */
	private static boolean hasActivityDeclared(Context paramContext, String activityClass)
	{
		PackageManager localPackageManager = paramContext.getPackageManager();
		ComponentName localComponentName = new ComponentName(paramContext.getPackageName(), activityClass);
		boolean bool = false;
		try
		{
			localPackageManager.getActivityInfo(localComponentName, PackageManager.GET_META_DATA);
			bool = true;

		}
		catch (NameNotFoundException localNameNotFoundException)
		{
		}
		return bool;

	}

	/**
	 * True when any service on the device, not only in the host package, answers the action.
	 */
	private static boolean hasServiceForAction(Context paramContext, String action, boolean paramBoolean)
	{
		return !paramContext
				.getPackageManager()
				.queryIntentServices(
						new Intent(action),
						0).isEmpty();
	}

	/**
	 * Posts an ongoing notification that cannot be swiped away; tapping it broadcasts to
	 * PushReceiver with the flag and the two extras. The id is the ticker's hash code, so posting
	 * the same ticker replaces the earlier notification.
	 */
	public static void showNotification(Context paramContext, String tickerText, String extraValue, int paramInt)
	{
		Intent localIntent = new Intent(paramContext, PushReceiver.class);
		localIntent.setAction(strings[11]);
		localIntent.putExtra(strings[13], true);
		localIntent.putExtra(strings[12], extraValue);
		localIntent.putExtra(strings[10], paramInt);
		// Request code 0 with FLAG_UPDATE_CURRENT means every call shares one pending intent for
		// this action and component, and the newest extras replace those of earlier notifications.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(paramContext, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) paramContext.getSystemService(strings[14]);
		int i = -1;
		try
		{
			PackageInfo packageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), PackageManager.GET_GIDS);
			ApplicationInfo applicationInfo = packageInfo.applicationInfo;
			i = applicationInfo.icon;
		} catch (NameNotFoundException localNameNotFoundException)
		{
		}
		// Falls back to a framework icon when the package lookup failed and the icon was left at
		// -1.
		if (i < 0)
			i = android.R.drawable.ic_menu_share;
		String str1 = strings[9];
		String str2 = strings[8];
		long when = System.currentTimeMillis();
		Notification notification = new Notification(i, tickerText, when);
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
		notification.setLatestEventInfo(paramContext, str1, str2, pendingIntent);
		notificationManager.notify(tickerText.hashCode(), notification);
	}

	/**
	 * Writes a non-empty id to Settings.System, the external file and preferences; each store
	 * applies its own permission checks and failures are not reported. An empty id changes
	 * nothing.
	 */
	public static void saveDeviceId(Context paramContext, String deviceId)
	{
		if (!StringUtils.isEmpty(deviceId))
		{
			saveIdToSettings(paramContext, deviceId);
			writeIdFile(paramContext, deviceId);
			PrefsUtils.putString(paramContext, strings[2], deviceId);
		}
	}

	/**
	 * Broadcasts the message fields to the receiving package, restricted by category and by the
	 * permission formatted from strings[105] with that package name, so only holders of that
	 * permission receive it. The action is then reported with code 1018; any exception is logged
	 * and the report is skipped.
	 */
	public static void sendMessageBroadcast(Context paramContext, PushMessage paramPushMessage)
	{
		try
		{
			Intent localIntent = new Intent(strings[102]);
			localIntent.putExtra(strings[109], paramPushMessage.title);
			localIntent.putExtra(strings[104], paramPushMessage.appId);
			localIntent.putExtra(strings[110], paramPushMessage.messageType);
			localIntent.putExtra(strings[106], paramPushMessage.contentType);
			localIntent.putExtra(strings[58], paramPushMessage.content);
			localIntent.putExtra(strings[103], paramPushMessage.messageId);
			if (paramPushMessage.hasExtras())
				localIntent.putExtra(strings[107], paramPushMessage.extras);
			localIntent.addCategory(paramPushMessage.packageName);
			paramContext.sendBroadcast(localIntent, String.format(strings[105],
					paramPushMessage.packageName));
			new StringBuilder(strings[108]).append(String.format(strings[105],
					paramPushMessage.packageName)).toString();
			Logger.debug();
			ServiceInterface.reportAction(paramPushMessage.messageId, 1018, paramContext);

		} catch (Exception localException)
		{
			localException.getMessage();
			Logger.error();
		}
	}

	/**
	 * Delegates to PrefsUtils.getShortValue.
	 */
	public static short getShortPreference(Context paramContext)
	{
		return PrefsUtils.getShortValue(paramContext);
	}

	/**
	 * Delegates to PushService.getTag.
	 */
	public static String getServiceTag(Context paramContext)
	{
		return PushService.getTag(paramContext);
	}

	/**
	 * Delegates to PushService.getStartTime.
	 */
	public static long getServiceStartTime(Context paramContext)
	{
		return PushService.getStartTime(paramContext);
	}

	/**
	 * Starts the host package's activity for the action strings[15] and category strings[16] in a
	 * new task; the package must declare such an activity, because the resolved result is used
	 * without a null check.
	 */
	public static void launchMainActivity(Context paramContext)
	{
		Intent localIntent = new Intent(strings[15]);
		String pkgName = paramContext.getPackageName();
		localIntent.setPackage(pkgName);
		String str1 = null;
		if (!StringUtils.isEmpty(str1))
			localIntent.putExtra(strings[58], str1);
		localIntent.addCategory(strings[16]);
		PackageManager localPackageManager = paramContext
				.getPackageManager();
		ResolveInfo localResolveInfo = localPackageManager.resolveActivity(
				localIntent, 0);
		new StringBuilder(strings[59]).append(localResolveInfo.activityInfo.name).toString();
		Logger.debug();
		localIntent.setClassName(pkgName, localResolveInfo.activityInfo.name);
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		paramContext.startActivity(localIntent);
	}

	/**
	 * Opens the file for viewing with the MIME type in strings[23] using a file URI; NEW_TASK
	 * allows starting it from a non-activity context.
	 */
	public static void openApkInstaller(Context paramContext, String apkPath)
	{
		Intent localIntent = new Intent();
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setAction(strings[24]);
		localIntent.setDataAndType(Uri.fromFile(new File(apkPath)), strings[23]);
		paramContext.startActivity(localIntent);
	}

	/**
	 * A null context throws IllegalArgumentException and an empty package name returns false. The
	 * package's own launch intent is preferred; without one an explicit intent to className with
	 * category strings[16] is built, and an empty className returns false. A failure to start is
	 * logged and returns false.
	 */
	public static boolean launchComponent(Context context, String packageName, String className)
	{
		if (context == null)
			throw new IllegalArgumentException(strings[96]);
		if (TextUtils.isEmpty(packageName)){
			new StringBuilder(strings[97]).append(packageName).toString();
			Logger.warn();
			return false;
		}
		boolean launch = false;
		Intent launchIntent = getLaunchIntent(context,packageName);
		try {
			if (launchIntent == null) {
				if(TextUtils.isEmpty(className)){
					Logger.verbose();
					return false;
				}else{
					launchIntent = new Intent();
					launchIntent.setClassName(packageName, className);
					launchIntent.addCategory(strings[16]);
				}
			}

			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
			launch = true;
		} catch (Exception localException) {
			Logger.warnWithTrace();
		}

		return launch;
	}

	/**
	 * Posts the same kind of ongoing notification as showNotification, but only for builds signed
	 * with the release certificate, and with the value under strings[71]; other builds get
	 * nothing.
	 */
	public static void showPushNotification(Context context, String tickerText, String extraValue) {
		if (hasReleaseSignature(context)) {
			Logger.verbose();
			Intent intent = new Intent(context, PushReceiver.class);
			intent.setAction(strings[11]);
			intent.putExtra(strings[13], true);
			intent.putExtra(strings[71], extraValue);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(strings[14]);

			int smallIcon = -1;
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS);
				smallIcon = packageInfo.applicationInfo.icon;
			}catch (PackageManager.NameNotFoundException e) {

			}

			if (smallIcon < 0) {
				smallIcon = android.R.drawable.ic_menu_share;
			}

			String title = strings[69];
			String contentText = strings[70];
			long when = System.currentTimeMillis();
			Notification notification = new Notification(smallIcon, tickerText, when);
			notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
			notification.setLatestEventInfo(context, title, contentText, pendingIntent);
			notificationManager.notify(tickerText.hashCode(), notification);
		}
	}

	/**
	 * Returns null when the package is not installed or has no launch activity.
	 */
	private static Intent getLaunchIntent(Context context, String packageName) {
		Intent intent = null;
		try {
			final PackageManager packageManager = context.getPackageManager();
			final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
			if (packageInfo != null) {
				intent = packageManager.getLaunchIntentForPackage(packageName);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return intent;
	}

    /**
     * Compares the external storage state with strings[111]; any other state, such as removed or
     * read-only, counts as not mounted.
     */
    public static boolean isSdCardMounted(){
        boolean mounted = Environment.getExternalStorageState().equals(strings[111]);
        if(!mounted) {
            Logger.verbose();
        }
        return mounted;
	}

	/**
	 * Requires a mounted card and permission strings[1]; returns the first line of the id file, or
	 * null when the file is missing, empty or cannot be opened.
	 */
	private static String readIdFromFile(Context paramContext)
	{
		if ((!isSdCardMounted()) || (!hasPermission(paramContext, strings[1]))) {
			Logger.error();
			return null;
		}
		File idFile = new File(deviceIdFilePath);
		if (idFile.exists())
			try
			{
				ArrayList localArrayList = LineReader.readLines(new FileInputStream(idFile));
				int numLines = localArrayList.size();
				if (numLines > 0){
					String firstLine = (String) localArrayList.get(0);
					new StringBuilder(strings[113]).append(firstLine).toString();
					Logger.debug();
					return firstLine;
				}
			}
			catch (FileNotFoundException localFileNotFoundException)
			{
				return null;
			}
		return null;
	}

	/**
	 * Without the settings permission, or when the read throws, the incoming value is returned
	 * unchanged, which getDeviceIdentifier relies on to keep its empty result.
	 */
	private static String readIdFromSettings(Context context, String deviceId) {
		if (hasPermission(context, strings[3]))
			try {
				deviceId = Settings.System.getString(context
						.getContentResolver(), strings[2]);
			} catch (Exception localException) {
				Logger.error();
			}
		return deviceId;
	}

	/**
	 * Replaces the id file with the given id and returns the id on success. It returns null when
	 * the card is not mounted, the permission is missing, deletion is refused, creation fails or
	 * the write fails, which getDeviceIdentifier reads as this store being unavailable.
	 */
	private static String writeIdFile(Context paramContext, String deviceId)
	{
		if ((!isSdCardMounted()) || (!hasPermission(paramContext, strings[1])))
			return null;
		File idFile = new File(deviceIdFilePath);
		if (idFile.exists())
			try
			{
				// Deleting first means the file holds only the new id, never old content.
				idFile.delete();
			}
			catch (SecurityException localSecurityException)
			{
				deviceId = null;
				return deviceId;
			}
		try
		{
			idFile.createNewFile();
		}
		catch (IOException localIOException)
		{
			Logger.errorWithTrace();
			deviceId = null;
			return deviceId;
		}
		FileOutputStream outputStream = null;
		try
		{
			outputStream = new FileOutputStream(idFile);
			outputStream.write(deviceId.getBytes());
			outputStream.flush();
			Logger.debug();
		}
		catch (IOException localIOException)
		{
			Logger.errorWithTrace();
			deviceId = null;
		}
		finally
		{
			if (outputStream != null)
				try
				{
					outputStream.close();
				}
				catch (IOException localIOException)
				{
				}
		}
		return deviceId;
	}

	/**
	 * Writes the setting strings[26] back with its current value, or the IMEI when it is empty, to
	 * test whether Settings.System accepts writes; any exception returns false.
	 */
	private static boolean persistIdInSettings(Context context) {
		try {
			String airplaneCode = Settings.System.getString(context.getContentResolver(), strings[26]);
			String finalAirplaneCode = "";
			if (!TextUtils.isEmpty(airplaneCode)) {
				finalAirplaneCode = airplaneCode;
			} else {
				finalAirplaneCode = getImei(context, "");
			}

			Settings.System.putString(context.getContentResolver(), strings[26], finalAirplaneCode);
		} catch (Exception localException) {
			Logger.error();
			return false;
		}
		Logger.debug();
		return true;
	}

	/**
	 * Returns the id only when the permission is held and Settings.System reports the write
	 * succeeded; a refused write, missing permission or exception returns null.
	 */
	private static String saveIdToSettings(Context context, String deviceId) {
		if (hasPermission(context, strings[3])) {
			try {
				if (Settings.System.putString(
						context.getContentResolver(), strings[2], deviceId))
					return deviceId;
			} catch (Exception localException) {
				deviceId = null;
				Logger.error();
				return deviceId;
			}
		}
		deviceId = null;
		return deviceId;
	}

	/**
	 * Requires an active network that reports itself connected; a connecting network counts as
	 * unavailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(strings[5])).getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * A null context or empty permission throws IllegalArgumentException with strings[6] as
	 * message; otherwise true only for a permission granted to the host package.
	 */
	public static boolean hasPermission(Context paramContext, String permission)
	{
		if ((paramContext == null) || (TextUtils.isEmpty(permission)))
			throw new IllegalArgumentException(strings[6]);
		PackageManager localPackageManager = paramContext.getPackageManager();
		boolean bool = localPackageManager.checkPermission(permission,
				paramContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		return bool;

	}

	/**
	 * Tests whether a permission is declared by any installed package, not whether it is granted;
	 * the same argument checks apply.
	 */
	private static boolean hasPermissionDefined(Context context, String permission) {
		if ((context == null) || (TextUtils.isEmpty(permission))) {
			throw new IllegalArgumentException(strings[6]);
		}

		PackageManager packageManager = context.getPackageManager();
		boolean hasPermission = false;
		try {
			PermissionInfo permissionInfo = packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA);
			hasPermission = true;

		} catch (NameNotFoundException localNameNotFoundException) {
			hasPermission = false;
		}
		return hasPermission;
	}

	/**
	 * True when the package manager knows the package; an unknown name maps to false.
	 */
	public static boolean hasPackage(Context context, String pkgName) {
		boolean installed = false;
		try {
			PackageManager localPackageManager = context.getPackageManager();
			localPackageManager.getApplicationInfo(pkgName, 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			installed = false;
		}
		return installed;
	}

    /**
     * Checks the host manifest for a receiver class; a receiver registered only at runtime does
     * not count.
     */
    public static boolean hasReceiver(Context context, String receiverClass) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context.getPackageName(), receiverClass);
        boolean validReceiver = false;
        try {
            ActivityInfo info = packageManager.getReceiverInfo(componentName, PackageManager.GET_META_DATA);
            validReceiver = true;
        } catch (NameNotFoundException e) {
            validReceiver = false;
        }
        return validReceiver;
    }

    /**
     * True when any signing certificate's subject equals releaseCertPrincipal; each certificate is
     * parsed with the factory type in strings[94]. Any failure, including parsing, makes the
     * result false.
     */
    public static boolean hasReleaseSignature(Context context) {
        boolean isRelase = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            CertificateFactory certFactory = CertificateFactory.getInstance(strings[94]);
            for (int i = 0; i < signatures.length; i++) {
                byte[] signedCertificate = signatures[i].toByteArray();
                X509Certificate localX509Certificate = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signedCertificate));
                if (localX509Certificate.getSubjectX500Principal().equals(releaseCertPrincipal)) {
                    isRelase = true;
                    break;
                }
            }
        } catch (NameNotFoundException localNameNotFoundException) {
            isRelase = false;
        } catch (Exception localException) {
            isRelase = false;
        }
        return isRelase;
    }

	/**
	 * A valid serial is non-empty, at least 10 characters long, and neither equal to nor starting
	 * with any blacklisted entry. A 9-character value is rejected before the list is checked, and
	 * an entry that is a prefix of the value rejects it as well.
	 */
	private static boolean isValidSerial(String serial) {
		boolean validSerial = false;
		if ((!StringUtils.isEmpty(serial)) && (serial.length() >= 10)) {
			for (int i = 0; i < blacklistedSerials.size(); i++) {
				if (!serial.equals(blacklistedSerials.get(i))
						&& !serial.startsWith((String) blacklistedSerials
								.get(i))) {
					continue;
				}
				return validSerial;
			}

			validSerial = true;
		}
		return validSerial;
	}

	/**
	 * Creates a partial wake lock that keeps the CPU running, with ON_AFTER_RELEASE, and stores it
	 * in WakeLockManager, replacing any earlier lock there. releaseWakeLock releases whichever
	 * lock was stored last.
	 */
	public static void acquireWakeLock(Context context) {
		PowerManager powerManager = (PowerManager) context
				.getSystemService(strings[20]);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, strings[95]);
		WakeLockManager.getInstance().setWakeLock(wakeLock);
		if (!WakeLockManager.getInstance().getWakeLock().isHeld()) {
			WakeLockManager.getInstance().getWakeLock().acquire();
		}
		Logger.verbose();
	}

	/**
	 * Reports the screen state through PowerManager.isScreenOn.
	 */
	public static boolean isScreenOn(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(strings[20]);
		return powerManager.isScreenOn();
	}

	/**
	 * Adds to the shared blacklist, so ids that passed isValidSerial earlier may fail from now on,
	 * for example a cached id in getOrCreateId.
	 */
	public static void addBlacklistedSerial(String serial) {
		blacklistedSerials.add(serial);
	}

	// Decodes the obfuscated string table and builds the lookup lists.
	static
	{
		// The table has 118 slots, and every index used in the class, up to strings[117], must
		// fall inside it.
		String[] arrayOfString = new String[118];

        arrayOfString[0] = unscrambleChars(toScrambledChars(""));
        arrayOfString[1] = unscrambleChars(toScrambledChars(""));
        arrayOfString[2] = unscrambleChars(toScrambledChars(""));
        arrayOfString[3] = unscrambleChars(toScrambledChars(""));
        arrayOfString[4] = unscrambleChars(toScrambledChars(""));
        arrayOfString[5] = unscrambleChars(toScrambledChars(""));
        arrayOfString[6] = unscrambleChars(toScrambledChars(""));
        arrayOfString[7] = unscrambleChars(toScrambledChars(""));
        arrayOfString[8] = unscrambleChars(toScrambledChars(""));
        arrayOfString[9] = unscrambleChars(toScrambledChars(""));
        arrayOfString[10] = unscrambleChars(toScrambledChars(""));
        arrayOfString[11] = unscrambleChars(toScrambledChars(""));
        arrayOfString[12] = unscrambleChars(toScrambledChars(""));
        arrayOfString[13] = unscrambleChars(toScrambledChars(""));
        arrayOfString[14] = unscrambleChars(toScrambledChars(""));
        arrayOfString[15] = unscrambleChars(toScrambledChars(""));
        arrayOfString[16] = unscrambleChars(toScrambledChars(""));
        arrayOfString[17] = unscrambleChars(toScrambledChars(""));
        arrayOfString[18] = unscrambleChars(toScrambledChars(""));
        arrayOfString[19] = unscrambleChars(toScrambledChars(""));
        arrayOfString[20] = unscrambleChars(toScrambledChars(""));
        arrayOfString[21] = unscrambleChars(toScrambledChars(""));
        arrayOfString[22] = unscrambleChars(toScrambledChars(""));
        arrayOfString[23] = unscrambleChars(toScrambledChars(""));
        arrayOfString[24] = unscrambleChars(toScrambledChars(""));
        arrayOfString[25] = unscrambleChars(toScrambledChars(""));
        arrayOfString[26] = unscrambleChars(toScrambledChars(""));
        arrayOfString[27] = unscrambleChars(toScrambledChars(""));
        arrayOfString[28] = unscrambleChars(toScrambledChars(""));
        arrayOfString[29] = unscrambleChars(toScrambledChars(""));
        arrayOfString[30] = unscrambleChars(toScrambledChars(""));
        arrayOfString[31] = unscrambleChars(toScrambledChars(""));
        arrayOfString[32] = unscrambleChars(toScrambledChars(""));
        arrayOfString[33] = unscrambleChars(toScrambledChars(""));
        arrayOfString[34] = unscrambleChars(toScrambledChars(""));
        arrayOfString[35] = unscrambleChars(toScrambledChars(""));
        arrayOfString[36] = unscrambleChars(toScrambledChars(""));
        arrayOfString[37] = unscrambleChars(toScrambledChars(""));
        arrayOfString[38] = unscrambleChars(toScrambledChars(""));
        arrayOfString[39] = unscrambleChars(toScrambledChars(""));
        arrayOfString[40] = unscrambleChars(toScrambledChars(""));
        arrayOfString[41] = unscrambleChars(toScrambledChars(""));
        arrayOfString[42] = unscrambleChars(toScrambledChars(""));
        arrayOfString[43] = unscrambleChars(toScrambledChars(""));
        arrayOfString[44] = unscrambleChars(toScrambledChars(""));
        arrayOfString[45] = unscrambleChars(toScrambledChars(""));
        arrayOfString[46] = unscrambleChars(toScrambledChars(""));
        arrayOfString[47] = unscrambleChars(toScrambledChars(""));
        arrayOfString[48] = unscrambleChars(toScrambledChars(""));
        arrayOfString[49] = unscrambleChars(toScrambledChars(""));
        arrayOfString[50] = unscrambleChars(toScrambledChars(""));
        arrayOfString[51] = unscrambleChars(toScrambledChars(""));
        arrayOfString[52] = unscrambleChars(toScrambledChars(""));
        arrayOfString[53] = unscrambleChars(toScrambledChars(""));
        arrayOfString[54] = unscrambleChars(toScrambledChars(""));
        arrayOfString[55] = unscrambleChars(toScrambledChars(""));
        arrayOfString[56] = unscrambleChars(toScrambledChars(""));
        arrayOfString[57] = unscrambleChars(toScrambledChars(""));
        arrayOfString[58] = unscrambleChars(toScrambledChars(""));
        arrayOfString[59] = unscrambleChars(toScrambledChars(""));
        arrayOfString[60] = unscrambleChars(toScrambledChars(""));
        arrayOfString[61] = unscrambleChars(toScrambledChars(""));
        arrayOfString[62] = unscrambleChars(toScrambledChars(""));
        arrayOfString[63] = unscrambleChars(toScrambledChars(""));
        arrayOfString[64] = unscrambleChars(toScrambledChars(""));
        arrayOfString[65] = unscrambleChars(toScrambledChars(""));
        arrayOfString[66] = unscrambleChars(toScrambledChars(""));
        arrayOfString[67] = unscrambleChars(toScrambledChars(""));
        arrayOfString[68] = unscrambleChars(toScrambledChars(""));
        arrayOfString[69] = unscrambleChars(toScrambledChars(""));
        arrayOfString[70] = unscrambleChars(toScrambledChars(""));
        arrayOfString[71] = unscrambleChars(toScrambledChars(""));
        arrayOfString[72] = unscrambleChars(toScrambledChars(""));
        arrayOfString[73] = unscrambleChars(toScrambledChars(""));
        arrayOfString[74] = unscrambleChars(toScrambledChars(""));
        arrayOfString[75] = unscrambleChars(toScrambledChars(""));
        arrayOfString[76] = unscrambleChars(toScrambledChars(""));
        arrayOfString[77] = unscrambleChars(toScrambledChars(""));
        arrayOfString[78] = unscrambleChars(toScrambledChars(""));
        arrayOfString[79] = unscrambleChars(toScrambledChars(""));
        arrayOfString[80] = unscrambleChars(toScrambledChars(""));
        arrayOfString[81] = unscrambleChars(toScrambledChars(""));
        arrayOfString[82] = unscrambleChars(toScrambledChars(""));
        arrayOfString[83] = unscrambleChars(toScrambledChars(""));
        arrayOfString[84] = unscrambleChars(toScrambledChars(""));
        arrayOfString[85] = unscrambleChars(toScrambledChars(""));
        arrayOfString[86] = unscrambleChars(toScrambledChars(""));
        arrayOfString[87] = unscrambleChars(toScrambledChars(""));
        arrayOfString[88] = unscrambleChars(toScrambledChars(""));
        arrayOfString[89] = unscrambleChars(toScrambledChars(""));
        arrayOfString[90] = unscrambleChars(toScrambledChars(""));
        arrayOfString[91] = unscrambleChars(toScrambledChars(""));
        arrayOfString[92] = unscrambleChars(toScrambledChars(""));
        arrayOfString[93] = unscrambleChars(toScrambledChars(""));
        arrayOfString[94] = unscrambleChars(toScrambledChars(""));
        arrayOfString[95] = unscrambleChars(toScrambledChars(""));
        arrayOfString[96] = unscrambleChars(toScrambledChars(""));
        arrayOfString[97] = unscrambleChars(toScrambledChars(""));
        arrayOfString[98] = unscrambleChars(toScrambledChars(""));
        arrayOfString[99] = unscrambleChars(toScrambledChars(""));
        arrayOfString[100] = unscrambleChars(toScrambledChars(""));
        arrayOfString[101] = unscrambleChars(toScrambledChars(""));
        arrayOfString[102] = unscrambleChars(toScrambledChars(""));
        arrayOfString[103] = unscrambleChars(toScrambledChars(""));
        arrayOfString[104] = unscrambleChars(toScrambledChars(""));
        arrayOfString[105] = unscrambleChars(toScrambledChars(""));
        arrayOfString[106] = unscrambleChars(toScrambledChars(""));
        arrayOfString[107] = unscrambleChars(toScrambledChars(""));
        arrayOfString[108] = unscrambleChars(toScrambledChars(""));
        arrayOfString[109] = unscrambleChars(toScrambledChars(""));
        arrayOfString[110] = unscrambleChars(toScrambledChars(""));
        arrayOfString[111] = unscrambleChars(toScrambledChars(""));
        arrayOfString[112] = unscrambleChars(toScrambledChars(""));
        arrayOfString[113] = unscrambleChars(toScrambledChars(""));
        arrayOfString[114] = unscrambleChars(toScrambledChars(""));
        arrayOfString[115] = unscrambleChars(toScrambledChars(""));
        arrayOfString[116] = unscrambleChars(toScrambledChars(""));
        arrayOfString[117] = unscrambleChars(toScrambledChars(""));
        // The table is assigned before the fields below because releaseCertPrincipal,
        // requiredPermissions and recommendedPermissions read entries from it.
        strings = arrayOfString;
        blacklistedSerials = new ArrayList();
		blacklistedSerials.add(unscrambleChars(toScrambledChars("")));
		blacklistedSerials.add(unscrambleChars(toScrambledChars("")));
		blacklistedSerials.add(unscrambleChars(toScrambledChars("")));
		blacklistedSerials.add(unscrambleChars(toScrambledChars("")));
		releaseCertPrincipal = new X500Principal(strings[117]);
		// Both file paths use the external storage directory as it is when the class loads; later
		// changes to the mount point are not seen.
		fallbackIdFilePath = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
				.append(unscrambleChars(toScrambledChars(""))).toString();
		deviceIdFilePath = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
				.append(unscrambleChars(toScrambledChars(""))).toString();
		// idSource starts at 1 until getDeviceIdentifier sets it from DeviceIdSource.
		idSource = 1;
		requiredPermissions = new ArrayList();
		optionalPermissions = new ArrayList();
		requiredPermissions.add(unscrambleChars(toScrambledChars("")));
		requiredPermissions.add(unscrambleChars(toScrambledChars("")));
		requiredPermissions.add(strings[1]);
		requiredPermissions.add(unscrambleChars(toScrambledChars("")));
		optionalPermissions.add(unscrambleChars(toScrambledChars("")));
		optionalPermissions.add(unscrambleChars(toScrambledChars("")));
		recommendedPermissions = new ArrayList();
		recommendedPermissions.add(unscrambleChars(toScrambledChars("")));
		recommendedPermissions.add(unscrambleChars(toScrambledChars("")));
		recommendedPermissions.add(unscrambleChars(toScrambledChars("")));
		recommendedPermissions.add(strings[74]);
	}

	/**
	 * Arrays of two or more chars are returned unchanged; a single char is XORed with 'p' (112),
	 * which matches the key unscrambleChars uses for indexes with remainder 4.
	 */
	private static char[] toScrambledChars(String paramString) {
		char[] array = paramString.toCharArray();
		while (true) {
			int i = array.length;
			if (i >= 2)
				break;
			if (i == 0)
				continue;
			array[0] = (char)(array[0] ^ 'p');
			break;
		}
		return array;
	}

	/**
	 * XORs each char in place with a key chosen by its index modulo 5: 3, 24, 34, 59, then 112.
	 * For a 7-char input, index 0 uses 3, index 4 uses 112 and index 5 starts over with 3. The
	 * inner loop handles one index and then breaks, and the outer loop repeats until every index
	 * is done. The result is interned so equal entries share one instance.
	 */
	private static String unscrambleChars(char[] chars) {
		int len = chars.length;
		int i = 0;
		if (len <= 1 || len > i) {
			do {
				char[] localObject = chars;
				int j;
				j = i;
				for (;;) {
					int k = 112;
					switch (j % 5) {
						case 0:
							k = 3;
							break;
						case 1:
							k = 24;
							break;
						case 2:
							k = 34;
							break;
						case 3:
							k = 59;
							break;
						default:
							k = 112;
							break;
					}
					chars[i] = (char)(k ^ chars[i]);
					i = j + 1;
					if (len != 0) {
						chars = localObject;
						break;
					}

					j = i;
					i = len;
				}

			} while (len > i);
		}

		return new String(chars).intern();
	}

}
