package com.garletra.sa.adapter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ApplyApproveResponseHandler extends JsonHttpResponseHandler {
    final ApplyApproveClickListener owner;
    private final ItemViewHolder holder;

    ApplyApproveResponseHandler(ApplyApproveClickListener owner, ItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.owner.progressDialog.show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        owner.owner.progressDialog.dismiss();
        try {
            if (response.getString("result").equals("1")) {
                owner.owner.dialogBuilder.setPositiveButton("确定", new ApplyApproveDialogListener(this, this.holder));
                owner.owner.dialogBuilder.show();
            } else {
                Log.e("通过失败", response.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        owner.owner.progressDialog.dismiss();
    }
}
