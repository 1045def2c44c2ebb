// Stand-in for the JPush SDK's push message entity (put into Intents, hence Serializable).
package cn.jpush.android.data;

import java.io.Serializable;

public class PushMessage implements Serializable
{
	public String messageId;
	public String appId;
	public String packageName;
	public String title;
	public String content;
	public String contentType;
	public String extras;
	public int messageType;

	public boolean hasExtras()
	{
		return extras != null && extras.length() > 0;
	}
}
