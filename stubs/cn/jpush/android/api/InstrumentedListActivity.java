// Stand-in for the JPush SDK's base ListActivity that reports resume/pause to the push service.
package cn.jpush.android.api;

import android.app.ListActivity;

public class InstrumentedListActivity extends ListActivity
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
