package com.garletra.sa.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.Map;

/**
 * Sends the removal request once the dialog's positive button is pressed.
 */
class RemoveConfirmListener
  implements DialogInterface.OnClickListener
{
  final RemoveClickListener parent;
  private final MemberHolder holder;
  private final int position;
  private final View view;

  RemoveConfirmListener(RemoveClickListener parent, int position, MemberHolder holder, View view)
  {
    this.parent = parent;
    this.position = position;
    this.holder = holder;
    this.view = view;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    RequestParams params = new RequestParams();
    params.put("operateruserid", AppConfig.userId);
    // Looks up the member at confirm time by the position captured at bind. items must still hold
    // the same entry at that index. Removal never takes entries out of items.
    params.put("deleteuserid", (String)((Map)this.parent.adapter.items.get(this.position)).get("id"));
    params.put("clubid", this.parent.adapter.clubId);
    this.parent.adapter.client.post(AppConfig.serverBase + "appclub/deleteClubUser.action", params, new RemoveResponseHandler(this, this.holder, this.view));
  }
}
