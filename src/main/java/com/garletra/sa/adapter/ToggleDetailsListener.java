package com.garletra.sa.adapter;

import android.view.View;

/**
 * Shows or hides a row's manage buttons when its icon is tapped.
 */
class ToggleDetailsListener implements View.OnClickListener
{
    final ActivityAdapter adapter;
    private final ActivityHolder holder;

    ToggleDetailsListener(ActivityAdapter adapter, ActivityHolder holder)
    {
      this.adapter = adapter;
      this.holder = holder;
    }

    public void onClick(View view)
    {
      // isShown is false while any ancestor is hidden, and in that case the layout is made
      // visible.
      if (!this.holder.manageLayout.isShown())
        this.holder.manageLayout.setVisibility(View.VISIBLE);
      else
        this.holder.manageLayout.setVisibility(View.GONE);
    }
}
