// Stand-in for the Umeng share SDK's share service. There is no share panel or platform here: it keeps the
// content the app set and opens nothing. Tests read UMSocialService.lastShareContent (last content set by any
// service), lastOpenedShareContent (content at the last openShare call) and openShareCount.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService
{
	public static String lastShareContent;
	public static String lastOpenedShareContent;
	public static int openShareCount;

	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;

	UMSocialService(String descriptor)
	{
		this.descriptor = descriptor;
	}

	public void setShareContent(String content)
	{
		shareContent = content;
		lastShareContent = content;
	}

	public String getShareContent()
	{
		return shareContent;
	}

	public SocializeConfig getConfig()
	{
		return config;
	}

	/**
	 * Ignores both arguments; the real service shows its panel over the activity.
	 */
	public void openShare(Activity activity, boolean forceLogin)
	{
		lastOpenedShareContent = shareContent;
		openShareCount++;
	}

	public String getDescriptor()
	{
		return descriptor;
	}
}
