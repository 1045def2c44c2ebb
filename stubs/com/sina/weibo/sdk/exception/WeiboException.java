// Stand-in for the Sina Weibo SDK's error type.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException
{
	public WeiboException()
	{
	}

	public WeiboException(String message)
	{
		super(message);
	}
}
