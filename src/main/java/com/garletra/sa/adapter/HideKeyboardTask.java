package com.garletra.sa.adapter;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTask extends TimerTask
  {
    final ActivityAdapter adapter;

    HideKeyboardTask(ActivityAdapter adapter)
    {
      this.adapter = adapter;
    }

    // toggles the soft keyboard for the reason input
    public void run()
    {
      ((InputMethodManager)adapter.reasonInput.getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
