/*
 * Timer task that toggles the soft keyboard for the club application screen, reaching the input
 * method service through applyReason's context.
 */
package com.garletra.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowClubKeyboardTask extends TimerTask {
	final ClubDetails owner;

	ShowClubKeyboardTask(ClubDetails act) {
		this.owner = act;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) owner.applyReason.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state rather than forcing it open.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
