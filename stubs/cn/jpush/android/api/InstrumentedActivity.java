// Stand-in for the JPush SDK's base Activity that reports resume/pause to the push service.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity
{
	@Override
	protected void onResume()
	{
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		JPushInterface.onPause(this);
	}
}
