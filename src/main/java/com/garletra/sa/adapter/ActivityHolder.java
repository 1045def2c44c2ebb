package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one row's views in the row's tag, so a recycled row skips findViewById.
 */
class ActivityHolder
  {
    TextView titleView;
    TextView timeView;
    TextView addressView;
    TextView nicknameView;
    LinearLayout manageLayout;
    Button joinButton;
    Button applyButton;
    ImageView manageImage;
    Button examineButton;
    Button cancelButton;
    final ActivityAdapter adapter;

    ActivityHolder(ActivityAdapter adapter)
    {
      this.adapter = adapter;
    }
}
