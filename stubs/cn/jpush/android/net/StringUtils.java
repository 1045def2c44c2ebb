// Stand-in for the JPush SDK's string helpers: emptiness test, and the id encoding (MD5 hex of the text).
package cn.jpush.android.net;

import java.security.MessageDigest;

public class StringUtils
{
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static String encode(String s)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		}
		catch (Exception e)
		{
			return s;
		}
	}
}
