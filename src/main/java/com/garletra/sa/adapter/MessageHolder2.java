package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MessageHolder2
  {
    TextView titleView;
    TextView contentView;
    Button passButton;
    Button refuseButton;
    ImageView iconView;
    final MessageAdapter2 adapter;

    MessageHolder2(MessageAdapter2 adapter)
    {
      this.adapter = adapter;
    }
}
