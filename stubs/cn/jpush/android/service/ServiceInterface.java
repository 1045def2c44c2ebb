// Stand-in for the JPush SDK's service facade: there is no report server, so reports are dropped.
package cn.jpush.android.service;

import android.content.Context;

public class ServiceInterface
{
	public static void reportAction(String messageId, int action, Context context)
	{
	}
}
