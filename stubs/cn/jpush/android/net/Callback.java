// Stand-in for the JPush SDK's asynchronous request callback.
package cn.jpush.android.net;

public interface Callback
{
	void onResult(boolean success, String body);
}
