package com.garletra.sa.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.app.ui.R;

/**
 * Sends an audit decision for one user. type is the adapter's pass or refuse value.
 */
class ParticipateClickListener
  implements View.OnClickListener
{
  final ActivityMemberAdapter adapter;
  String userId, type;

  public ParticipateClickListener(ActivityMemberAdapter adapter, String userId, String type)
  {
    this.adapter = adapter;
    this.userId = userId;
    this.type = type;
  }

  public void onClick(View view)
  {
    RequestParams params = new RequestParams();
    params.put("activityId", this.adapter.activityId);
    params.put("userid", this.userId);
    params.put("type", this.type);
    // No description is sent with an audit decision.
    params.put("des", "");
    params.put("operatoruserid", AppConfig.userId);
    // Both buttons post the same request, and only the response handler differs. It is chosen by
    // the clicked view's id.
    if (view.getId() == R.id.pass)
    {
      this.adapter.client.post(AppConfig.serverBase + "appactivity/excuteParticipateUser.action", params, new ParticipatePassResponseHandler(this, view));
    }
    else
    {
      this.adapter.client.post(AppConfig.serverBase + "appactivity/excuteParticipateUser.action", params, new RefuseResponseHandler(this, view));
    }
  }
}
