/*
 * Dialog button handler for LogoActivity that dismisses the dialog, then opens the system wireless
 * settings screen, started from the activity rather than from the dialog.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class GoSettingsListener implements DialogInterface.OnClickListener
{
	final LogoActivity activity;
	GoSettingsListener(LogoActivity activity)
	{
		this.activity = activity;
	}

	// 打开系统的网络设置
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		arg0.cancel();
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
