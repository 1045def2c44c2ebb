// Stand-in for the Umeng share SDK's list of share platforms (the ones the app orders).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA
{
	WEIXIN, WEIXIN_CIRCLE, QZONE, QQ, SINA
}
