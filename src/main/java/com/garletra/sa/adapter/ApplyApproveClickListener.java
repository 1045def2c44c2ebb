/*
 * Sends the approve decision for one applicant in ApplyUsersAdapter. On click it takes the id and
 * userid from the applicant's map at the captured position and posts them, with the current user
 * as operator and type "2", to the apply-users action. ApplyApproveResponseHandler handles the
 * reply.
 */
package com.garletra.sa.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.Map;

class ApplyApproveClickListener implements View.OnClickListener {
    final ApplyUsersAdapter adapter;
    private final int position;
    private final ApplyUserHolder holder;

    ApplyApproveClickListener(ApplyUsersAdapter adapter, int position, ApplyUserHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RequestParams rp = new RequestParams();
        rp.put("id", (String) ((Map) this.adapter.users.get(this.position)).get("id"));
        rp.put("userid", (String) ((Map) this.adapter.users.get(this.position)).get("userid"));
        rp.put("operatoruserid", AppConfig.userId);
        rp.put("type", "2");
        rp.put("redes", "");
        adapter.client.post(AppConfig.serverBase + "appclub/excuteApplyUsers.action", rp, new ApplyApproveResponseHandler(this, this.holder));
    }
}
