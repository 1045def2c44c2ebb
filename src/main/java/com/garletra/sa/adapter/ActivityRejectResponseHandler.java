/*
 * Processes the server reply to a reject request from ActivityRejectClickListener, showing the
 * adapter's progress dialog while the request runs and dismissing it on success or failure. On a
 * result of "1" the row's buttons are disabled, the reject button is hidden and the accept button
 * is relabelled as handled. The message's state is then set to "1" in the local database before
 * the list is refreshed.
 */
package com.garletra.sa.adapter;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.db.DatabaseManager;
import com.garletra.sa.model.MessageBean;

import org.json.JSONObject;

class ActivityRejectResponseHandler extends JsonHttpResponseHandler {
    final ActivityRejectClickListener owner;
    private final ActivityRowHolder holder;
    private final int position;

    ActivityRejectResponseHandler(ActivityRejectClickListener owner, ActivityRowHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.adapter.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        owner.adapter.progressDialog.dismiss();
        try {
            // Any other result is only logged, leaving both buttons enabled so the user can try
            // again; getString throws if result is absent, which lands in the catch.
            if (response.getString("result").equals("1")) {
                holder.acceptButton.setText("已处理");
                holder.rejectButton.setVisibility(View.GONE);
                holder.acceptButton.setEnabled(false);
                holder.rejectButton.setEnabled(false);
                DatabaseManager.getInstance(owner.adapter.context).updateMessageState("1", ((MessageBean) owner.adapter.items.get(position)).getRequestId(), ((MessageBean) owner.adapter.items.get(position)).getSenderId());
                owner.adapter.notifyDataSetChanged();
            } else {
                Log.e("拒绝失败", response.toString());
            }
        } catch (Exception e) {
            Log.e("拒绝失败", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        owner.adapter.progressDialog.dismiss();
    }
}
