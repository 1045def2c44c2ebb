/*
 * Runnable that opens LoginActivity and finishes LogoActivity, so back navigation does not return
 * to it.
 */
package com.garletra.app.ui;

import android.content.Intent;

class LogoLoginRetryTask implements Runnable
{
	final LogoActivity activity;
	LogoLoginRetryTask(LogoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
