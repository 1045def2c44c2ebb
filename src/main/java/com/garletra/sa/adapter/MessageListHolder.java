package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one message row, looked up once when the row is inflated.
 */
class MessageListHolder
  {
    TextView titleView;
    TextView contentView;
    Button passButton;
    Button refuseButton;
    ImageView iconView;
    final MessageListAdapter adapter;

    MessageListHolder(MessageListAdapter adapter)
    {
      this.adapter = adapter;
    }
}
