/*
 * Runnable that opens TabActivity and finishes LogoActivity, so back navigation does not return to
 * it.
 */
package com.garletra.app.ui;

import android.content.Intent;

class LogoTabRedirectTask implements Runnable
{
	final LogoActivity activity;
	LogoTabRedirectTask(LogoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.startActivity(new Intent(activity, TabActivity.class));
		activity.finish();
	}
}
