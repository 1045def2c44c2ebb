/*
 * Asks for confirmation before dissolving a club, using the adapter's shared dialog builder. Only
 * the positive button continues, through DismissClubConfirmListener, which reads clubId and
 * position from this object.
 */
package com.garletra.sa.adapter;

import android.view.View;

class DismissClubClickListener implements View.OnClickListener {
	final ClubAdapter adapter;
	String clubId;
	int position;

	public DismissClubClickListener(ClubAdapter adapter, String clubId, int position) {
		this.adapter = adapter;
		this.clubId = clubId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.dialogBuilder.setMessage("你确定要解散该俱乐部吗？");
		adapter.dialogBuilder.setPositiveButton("确定", new DismissClubConfirmListener(this));
		adapter.dialogBuilder.setNegativeButton("取消", null);
		adapter.dialogBuilder.show();
	}
}
