/*
 * Asks for confirmation before leaving a club, using the adapter's shared dialog builder and
 * resetting its message and both buttons on each click. ExitClubConfirmListener reads clubId and
 * position from this object.
 */
package com.garletra.sa.adapter;

import android.view.View;

class ExitClubClickListener implements View.OnClickListener {
	final ClubAdapter adapter;
	String clubId;
	int position;

	public ExitClubClickListener(ClubAdapter adapter, String clubId, int position) {
		this.adapter = adapter;
		this.clubId = clubId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.dialogBuilder.setMessage("你确定要退出该俱乐部吗？");
		adapter.dialogBuilder.setPositiveButton("确定", new ExitClubConfirmListener(this));
		adapter.dialogBuilder.setNegativeButton("取消", null);
		adapter.dialogBuilder.show();
	}
}
