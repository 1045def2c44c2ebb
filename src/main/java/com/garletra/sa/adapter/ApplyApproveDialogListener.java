/*
 * Runs when the user acknowledges the confirmation dialog shown after a successful approval. Only
 * then is the applicant's row marked handled, its approve button disabled and its refuse button
 * hidden, before the adapter redraws.
 */
package com.garletra.sa.adapter;

import android.content.DialogInterface;
import android.view.View;

class ApplyApproveDialogListener implements DialogInterface.OnClickListener {
    final ApplyApproveResponseHandler owner;
    private final ApplyUserHolder holder;

    ApplyApproveDialogListener(ApplyApproveResponseHandler owner, ApplyUserHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.handleButton.setText("已处理");
        holder.handleButton.setEnabled(false);
        holder.refuseButton.setVisibility(View.GONE);
        owner.owner.adapter.notifyDataSetChanged();
    }
}
