/*
 * Logs the outcome of setting the push alias and tags. Code 0 logs info, 6002 logs an error, and
 * any other code is ignored.
 */
package com.garletra.app.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JpushTagAliasCallback implements TagAliasCallback
{
	final LoginActivity activity;
	JpushTagAliasCallback(LoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void gotResult(int arg0, String arg1, Set arg2)
	{
		switch (arg0)
		{
			case 0:
				Log.i("logIn---->", "设置tag and alias成功");
				break;

			case 6002:
				Log.e("logIn---->", "由于超时未能设置别名和标签");			
				break;
		}
	}
}
