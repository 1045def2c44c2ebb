/*
 * Sends the accept decision for one row of ApplyMessageAdapter. On click it reads the row's
 * MessageBean at the captured position and posts its request id and sender id, with the current
 * user as operator, to the participate-user action. ActivityAcceptResponseHandler receives the
 * reply along with the same holder and position.
 */
package com.garletra.sa.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.MessageBean;

class ActivityAcceptClickListener implements View.OnClickListener {
    final ApplyMessageAdapter adapter;
    private final int position;
    private final ActivityRowHolder holder;

    ActivityAcceptClickListener(ApplyMessageAdapter applyMessageAdapter, int position, ActivityRowHolder holder) {
        this.adapter = applyMessageAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RequestParams rp = new RequestParams();
        rp.put("activityId", ((MessageBean) this.adapter.items.get(this.position)).getRequestId());
        rp.put("userid", ((MessageBean) this.adapter.items.get(this.position)).getSenderId());
        rp.put("operatoruserid", AppConfig.userId);
        // Type "1" marks acceptance; the reject listener posts the same fields with "2".
        rp.put("type", "1");
        rp.put("redes", "");
        adapter.client.post(AppConfig.serverBase + "appactivity/excuteParticipateUser.action", rp, new ActivityAcceptResponseHandler(this, this.holder, this.position));
    }
}
