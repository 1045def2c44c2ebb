/*
 * A TimerTask that toggles the soft keyboard through the input method service obtained from the
 * adapter's context; toggling shows the keyboard when it is hidden and hides it when it is shown.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final CircleAdapter adapter;

	ShowKeyboardTask(CircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
