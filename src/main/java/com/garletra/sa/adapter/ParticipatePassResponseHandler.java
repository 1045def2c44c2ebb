package com.garletra.sa.adapter;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.app.ui.R;

import org.json.JSONObject;

/**
 * Handles the pass reply for one button view. On result "1" it shows a confirmation and greys out
 * and disables that view.
 */
class ParticipatePassResponseHandler extends JsonHttpResponseHandler
{
    final ParticipateClickListener parent;
    private final View view;

    ParticipatePassResponseHandler(ParticipateClickListener parent, View view)
    {
      this.parent = parent;
      this.view = view;
    }

    public void onStart()
    {
      super.onStart();
      parent.adapter.progressDialog.show();
    }

    public void onSuccess(JSONObject response)
    {
      try
      {
        // Dismissed before parsing, so the dialog closes even when the reply has no result.
        parent.adapter.progressDialog.dismiss();
        if (response.getString("result").equals("1"))
        {
          parent.adapter.dialogBuilder.setMessage("处理成功");
          parent.adapter.dialogBuilder.setNegativeButton("确定", null);
          parent.adapter.dialogBuilder.show();
          view.setEnabled(false);
          view.setBackgroundResource(R.drawable.audit_bg_gray);
        }
        else
        {
          // Any other result leaves the button active and only logs the reply.
          Log.e("审核通过失败", response.toString());
        }
      }
      catch (Exception e)
      {
      }
    }

    public void onFailure(Throwable throwable, String content)
    {
      parent.adapter.progressDialog.dismiss();
    }
  }
