/*
 * Asks for confirmation before quitting the activity at a captured position; only the positive
 * button posts the request, through QuitConfirmListener, and the negative button just closes the
 * dialog.
 */
package com.garletra.sa.adapter;

import android.app.AlertDialog;
import android.view.View;

class QuitActivityClickListener implements View.OnClickListener {
	
	final ClubActivityAdapter adapter;
	private final int position;

	QuitActivityClickListener(ClubActivityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.context)
				.setTitle("温馨提示！").setMessage("你确定要退出活动吗？")
				.setPositiveButton("确定", new QuitConfirmListener(this, position))
				.setNegativeButton("取消", null).show();
	}
}
