package com.garletra.sa.adapter;

import android.view.View;

/**
 * Asks for confirmation before removing the member at position.
 */
class RemoveClickListener implements View.OnClickListener
{
    final ActivityMemberAdapter adapter;
    private final MemberHolder holder;
    private final int position;

    RemoveClickListener(ActivityMemberAdapter adapter, int position, MemberHolder holder)
    {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
    }

    public void onClick(View view)
    {
      // Reuses the shared builder. Each call replaces the message and both buttons, so the confirm
      // action targets this row.
      this.adapter.dialogBuilder.setMessage("确定要移除该成员吗？");
      this.adapter.dialogBuilder.setPositiveButton("确定", new RemoveConfirmListener(this, this.position, this.holder, view));
      this.adapter.dialogBuilder.setNegativeButton("取消", null);
      this.adapter.dialogBuilder.show();
    }
}
