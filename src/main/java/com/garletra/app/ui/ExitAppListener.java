/*
 * Ends the whole app process when the logout prompt's confirm button is pressed.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class ExitAppListener implements android.content.DialogInterface.OnClickListener {

	final BaseActivity baseActivity;

	ExitAppListener(BaseActivity baseactivity) {
		super();
		baseActivity = baseactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
		// 获取当前进程id
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
