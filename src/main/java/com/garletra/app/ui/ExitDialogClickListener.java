/*
 * Dialog button handler that cancels the dialog and then finishes the LogoActivity it was built
 * with.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener
{
	final LogoActivity activity;
	ExitDialogClickListener(LogoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		arg0.cancel();
        activity.finish();
	}
}
