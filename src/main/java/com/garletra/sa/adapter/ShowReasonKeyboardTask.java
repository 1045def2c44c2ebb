/*
 * TimerTask that toggles the soft keyboard for the adapter's reasonInput, reaching the input
 * method service through that view's context; as a TimerTask, run executes on the Timer's own
 * thread.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowReasonKeyboardTask extends TimerTask
  {
    final ActivityAdapter adapter;

    ShowReasonKeyboardTask(ActivityAdapter adapter)
    {
      this.adapter = adapter;
    }

    // toggles the soft keyboard for the reason input
    public void run()
    {
      ((InputMethodManager)adapter.reasonInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
