package com.garletra.sa.adapter;

import android.view.View;

/**
 * Closes the cancel dialog without sending a request; the reason text is ignored.
 */
class CancelDialogListener implements View.OnClickListener
{
    final ActivityAdapter adapter;

    CancelDialogListener(ActivityAdapter adapter)
    {
      this.adapter = adapter;
    }

    public void onClick(View view)
    {
      adapter.cancelDialog.cancel();
    }
}
