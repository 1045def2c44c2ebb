/*
 * Timer task that toggles the soft keyboard for ActivityDetails.
 */
package com.garletra.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ActivityKeyboardTask extends TimerTask {

    final ActivityDetails activityDetails;

    ActivityKeyboardTask(ActivityDetails activityDetails) {
        this.activityDetails = activityDetails;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) activityDetails
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, showing a hidden keyboard and hiding a shown
        // one; with HIDE_NOT_ALWAYS, a keyboard the user opened explicitly is not hidden.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
