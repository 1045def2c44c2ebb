/*
 * Processes the reply to a refuse request in the same way as approval. The shared progress dialog
 * is shown at the start and dismissed on any outcome. A result of "1" shows the shared success
 * dialog with an ApplyRejectDialogListener as its positive button; any other result is only
 * logged.
 */
package com.garletra.sa.adapter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ApplyRejectResponseHandler extends JsonHttpResponseHandler {
    final ApplyRejectClickListener owner;
    private final ApplyUserHolder holder;

    ApplyRejectResponseHandler(ApplyRejectClickListener owner, ApplyUserHolder holder) {
        this.owner = owner;
        this.holder = holder;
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
            // A missing result key throws and is caught, so nothing changes on screen.
            if (response.getString("result").equals("1")) {
                owner.adapter.dialogBuilder.setPositiveButton("确定", new ApplyRejectDialogListener(this, this.holder));
                owner.adapter.dialogBuilder.show();
            } else {
                Log.e("拒绝失败", response.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        owner.adapter.progressDialog.dismiss();
    }
}
