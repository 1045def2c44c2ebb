package com.garletra.sa.adapter;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Handles the cancel reply for the activity at position in the adapter's activities list.
 */
class ActivityCancelResponseHandler extends JsonHttpResponseHandler
{
	final ActivityAdapter adapter;
	int position;
	
	public ActivityCancelResponseHandler(ActivityAdapter activityAdapter, int position)
	{
		this.adapter = activityAdapter;
		this.position = position;
	}
	
	public void onStart()
	{
		super.onStart();
		adapter.progressDialog.show();
	}
	
	public void onSuccess(JSONObject respone)
	{
		try
		{
			// The dialog is dismissed before the reply is read, so it also closes when parsing
			// throws.
			adapter.progressDialog.dismiss();
			if(respone.getString("result").equals("1"))
			{
				// On result "1" the row is removed from the list. Otherwise the server's msg text
				// is shown as a long toast.
				adapter.activities.remove(position);
				adapter.notifyDataSetChanged();
				Toast.makeText(adapter.context, "取消成功", Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(adapter.context, respone.getString("msg"), Toast.LENGTH_LONG).show();
		}
		catch (Exception e)
		{
			// A reply missing result or msg ends here, and the raw reply is logged.
			Log.e("取消异常", respone.toString());
			e.printStackTrace();
		}
	}
	
	public void onFailure(Throwable throwable, String content)
	{
		adapter.progressDialog.dismiss();
		Toast.makeText(adapter.context, "网络连接超时，请稍后再试！", Toast.LENGTH_SHORT).show();
	}
	
}
