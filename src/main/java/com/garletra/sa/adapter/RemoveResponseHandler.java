package com.garletra.sa.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Handles the reply to a member removal.
 */
class RemoveResponseHandler extends JsonHttpResponseHandler
{
    final RemoveConfirmListener parent;
    private final View view;
    private final MemberHolder holder;

    RemoveResponseHandler(RemoveConfirmListener parent, MemberHolder holder, View view)
    {
      this.parent = parent;
      this.holder = holder;
      this.view = view;
    }

    public void onStart()
    {
      super.onStart();
      parent.parent.adapter.progressDialog.show();
    }

    public void onSuccess(JSONObject response)
    {
      // Dismissed first, so a reply without "result" does not leave the progress dialog showing.
      parent.parent.adapter.progressDialog.dismiss();
      try
      {
        // Only result "1" marks the member removed. The entry stays in items, and any other result
        // is only logged.
        if (response.getString("result").equals("1"))
        {
          Toast.makeText(parent.parent.adapter.context, "移除成功", Toast.LENGTH_LONG).show();
          holder.refuseButton.setText("已移除");
          view.setEnabled(false);
          parent.parent.adapter.notifyDataSetChanged();
        }
        else{
        	  Log.e("踢出成员失败", response.toString());
          }
      }
      catch (Exception e)
      {
      }
    }

    public void onFailure(Throwable throwable, String content)
    {
      // A failed request only closes the progress dialog; nothing is shown to the user.
      parent.parent.adapter.progressDialog.dismiss();
    }
  }
