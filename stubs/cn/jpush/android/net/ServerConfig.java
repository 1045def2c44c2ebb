// Stand-in for the JPush SDK's report-server settings. No push server is configured here:
// getPostUrl() gives null (HttpHelper.postJson then answers -1), and nothing can be signed without an app key.
package cn.jpush.android.net;

import android.content.Context;
import android.util.Base64;

import cn.jpush.android.PushConstants;

public class ServerConfig
{
	public static String postUrl = null;

	public static String getPostUrl()
	{
		return postUrl;
	}

	public static String buildSignature(Context context, String body)
	{
		if (StringUtils.isEmpty(PushConstants.appKey) || body == null)
			return null;
		return StringUtils.encode(PushConstants.appKey + body);
	}

	public static String encodeSignature(String signature)
	{
		if (signature == null)
			return null;
		return Base64.encodeToString(signature.getBytes(), Base64.NO_WRAP);
	}
}
